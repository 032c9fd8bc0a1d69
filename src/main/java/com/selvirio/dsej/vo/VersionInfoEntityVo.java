/*
 * Holds one version-update record read from JSON. Its snake-case fields match the keys in its doc
 * comment, plus app_downurl. It only stores values through plain getters and setters and applies
 * no checks.
 */
package com.selvirio.dsej.vo;

/**
 * json版本更新数据实体
 *
 */
public class VersionInfoEntityVo {

    /**
     *    id: 1,
      app_platform: "android",
      app_version_code: 4,
      app_version_name: "1.0.3",
      app_desc: "文字描述",
      is_must: 0,
      is_update: 0
     */
	
	private Long  id;
	private String  app_platform;
	/**
	 * Not among the keys in the sample above; null until set.
	 */
	private String  app_downurl;
	/**
	 * Being primitive, app_version_code, is_must and is_update read 0 when never set, which cannot
	 * be told apart from an explicit 0.
	 */
	private int     app_version_code;
	private String  app_version_name;
	private String  app_desc;
	private int     is_must;//是否强制升级
	private int     is_update;
	
	
	/**
	 * id is a boxed Long, so this returns null when unset, unlike the int fields.
	 */
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getApp_platform() {
		return app_platform;
	}
	public void setApp_platform(String app_platform) {
		this.app_platform = app_platform;
	}
	public String getApp_downurl() {
		return app_downurl;
	}
	public void setApp_downurl(String app_downurl) {
		this.app_downurl = app_downurl;
	}
	public int getApp_version_code() {
		return app_version_code;
	}
	public void setApp_version_code(int app_version_code) {
		this.app_version_code = app_version_code;
	}
	public String getApp_version_name() {
		return app_version_name;
	}
	public void setApp_version_name(String app_version_name) {
		this.app_version_name = app_version_name;
	}
	public String getApp_desc() {
		return app_desc;
	}
	public void setApp_desc(String app_desc) {
		this.app_desc = app_desc;
	}
	public int getIs_must() {
		return is_must;
	}
	public void setIs_must(int is_must) {
		this.is_must = is_must;
	}
	public int getIs_update() {
		return is_update;
	}
	public void setIs_update(int is_update) {
		this.is_update = is_update;
	}
	
	
}
