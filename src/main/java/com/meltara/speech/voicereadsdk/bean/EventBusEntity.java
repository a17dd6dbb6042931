package com.meltara.speech.voicereadsdk.bean;

/** An event the voice SDK posts on the EventBus. */
public class EventBusEntity {
    /**
     * The type string that receivers compare against.
     */
    public static final String SHOW_WEB_UI = "show_web_ui";

    public String type;

    public EventBusEntity(String type) {
        this.type = type;
    }

    public static EventBusEntity createShowWebUi() {
        return new EventBusEntity(SHOW_WEB_UI);
    }
}
