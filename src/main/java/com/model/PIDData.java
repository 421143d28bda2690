/*
 * Settings bundle for a PID capture request, fixed at construction by the one fourteen-argument
 * constructor, which copies each argument into the public field of the same name.
 */
package com.model;

public class PIDData {
    public String ver;
    public String env;
    public int fCount;
    public int fType;
    public int iCount;
    public int iType;
    public int pCount;
    public int pType;
    public int format;
    public int timeout;
    public String otp;
    public String wadh;
    public String posh;
    public String pidVer = "PID version";

    /**
     * Argument order differs from field order: pidVer comes after format and before timeout, so
     * positional callers must follow this signature, not the field list.
     */
    public PIDData(String ver, String env, int fCount, int fType, int iCount, int iType, int pCount, int pType, int format, String pidVer, int timeout, String otp, String wadh, String posh){

        this.ver=ver;
        this.env=env;
        this.fCount=fCount;
        this.fType=fType;
        this.iCount=iCount;
        this.iType=iType;
        this.pCount=pCount;
        this.pType=pType;
        this.format=format;
        this.pidVer=pidVer;
        this.timeout=timeout;
        this.otp=otp;
        this.wadh=wadh;
        this.posh=posh;
    }
}
