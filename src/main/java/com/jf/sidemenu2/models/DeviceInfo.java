/*
 * Holds a discovered device's name, ip, time and offline flag. Equality and hashCode use only
 * name, so two entries with the same name but different ip or state count as equal in a HashSet or
 * in List.contains.
 */
package com.jf.sidemenu2.models;

public class DeviceInfo {
    public String name;
    public String ip;
    public  long time;
    public  int offline;

    public DeviceInfo() {
    }

    public DeviceInfo(String name, String ip, long time, int offline) {
        this.name = name;
        this.ip = ip;
        this.time = time;
        this.offline = offline;
    }

    @Override
    public String toString() {
        return "name:" + name + ",ip:" + ip + ",time:" + time + ",offline:" + offline;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        DeviceInfo that = (DeviceInfo) o;
        // A null name equals only another null name, and hashCode returns 0 for it, which keeps
        // equals and hashCode consistent.
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
