/*
 * Declares an empty AppCompatActivity that adds no behaviour of its own.
 */
package com.selvirio.dsej;

import android.support.v7.app.AppCompatActivity;

public class WapActTest extends AppCompatActivity {
}
