/*
 * Describes one storage device: name, type, path, used and total space, UUID, filesystem type and
 * a samba type. Every field is public and also has a getter and setter, so callers may change it
 * either way. Strings start empty, devType starts at -1, and the numbers start at zero.
 */
package com.sollenex.protocol;

public class DeviceItem {
    public String devName = "";  //设备名
    /**
     * Starts at -1 rather than Java's default 0, so an item given no type holds -1.
     */
    public int devType = -1; //设备类型
    public String devPath = ""; //设备路径
    /**
     * Both space values are floats with no unit fixed here, so a producer and a reader must agree
     * on one.
     */
    public float devUseSpace; //设备使用容量
    public float devTotalSpace; //设备总容量
    public String devUuid = "";
    public String devfsType = "";
    /**
     * Has no initialiser, so it holds 0 until set.
     */
    public int sambatype ;
    public int getSambatype() {
        return sambatype;
    }
    public void setSambatype(int sambatype) {
        this.sambatype = sambatype;
    }
    public String getDevUuid() {
        return devUuid;
    }
    public void setDevUuid(String devUuid) {
        this.devUuid = devUuid;
    }
    public String getDevfsType() {
        return devfsType;
    }
    public void setDevfsType(String devfsType) {
        this.devfsType = devfsType;
    }
    public int getDevType() {
        return devType;
    }
    public void setDevType(int devType) {
        this.devType = devType;
    }
    public String getDevPath() {
        return devPath;
    }
    public void setDevPath(String devPath) {
        this.devPath = devPath;
    }
    public String getDevName() {
        return devName;
    }
    public void setDevName(String devName) {
        this.devName = devName;
    }
    public float getDevUseSpace() {
        return devUseSpace;
    }
    public void setDevUseSpace(float devUseSpace) {
        this.devUseSpace = devUseSpace;
    }
    public float getDevTotalSpace() {
        return devTotalSpace;
    }
    public void setDevTotalSpace(float devTotalSpace) {
        this.devTotalSpace = devTotalSpace;
    }
}
