package com.selvirio.dsej.vo;

/**
 * The update check's response: result_code "000" means OK, entity is the version found.
 */
public class VersionInfoVo {
    private String result_code;
    private VersionInfoEntityVo entity;

    public String getResult_code() {
        return result_code;
    }

    public VersionInfoEntityVo getEntity() {
        return entity;
    }
}
