/*
 * Describes a module package: name, version, update level, the md5 of the full tar and the diff
 * zip URL. It is filled from parsed JSON and is cloneable.
 */
package com.velralio.android.findhotel.react.update.entity;

/**
 * 模块包描述，与 assets 中的 <name>_package.json 及服务端返回的格式一致
 */
public class PackageJson implements Cloneable {

    private String name;

    /**
     * Compared as a number by the update check, so "10" counts as newer than "9".
     */
    private String version;

    /**
     * "1" 为强制更新，更新完成后需要重新加载
     */
    private String level;

    /**
     * 新的完整 tar 包的 md5
     */
    private String package_md5;

    /**
     * 差分包 zip 的下载地址
     */
    private String package_url;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLevel() {
        return level;
    }

    public String getPackage_md5() {
        return package_md5;
    }

    public String getPackage_url() {
        return package_url;
    }

    /**
     * Shallow copy; since every field is a String, changing a field on the clone leaves the
     * original unchanged. The AssertionError branch cannot be reached, because the class
     * implements Cloneable.
     */
    @Override
    public PackageJson clone() {
        try {
            return (PackageJson) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
