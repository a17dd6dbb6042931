package com.meltara.speech.voicereadsdk.bean.resp;

/** One permission the advertised app asks for. */
public class AppPermission {
    /**
     * Parcelled by name inside OverPageResult's JSON and shown in the permission list.
     */
    public String name;
    public String desc;
}
