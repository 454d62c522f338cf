/*
 * Holds a name, an address and a timestamp, and defines identity by name alone. As a result,
 * equals and hashCode treat entries with the same name as one device whatever their ip or time.
 */
package com.sollenex.msgmodule.data;

public class DeviceId {
    public String name;
    public String ip;
    public long time;

    /**
     * Leaves name and ip null and time 0.
     */
    public DeviceId() {

    }

    public DeviceId(String name, String ip, long time) {
        this.name = name;
        this.ip = ip;
        this.time = time;
    }

    @Override
    public String toString() {
        return "name:" + name + ",ip:" + ip + ",time:" + time;
    }

    /**
     * Two ids are equal when their names are equal or both null; ip and time are ignored. For
     * example, a HashSet keeps only the first of two ids that differ only in ip.
     */
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
        if (obj == null || getClass() != obj.getClass()){
            return false;
        }
        DeviceId deviceId = (DeviceId) obj;

        return (name != null ? name.equals(deviceId.name) : deviceId.name == null);
    }

    /**
     * Uses only name, matching equals, and gives 0 for a null name so that all null-named ids
     * share one hash.
     */
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
