package com.selvirio.dsej;

public class WapActTest extends BaseActivity {
}
