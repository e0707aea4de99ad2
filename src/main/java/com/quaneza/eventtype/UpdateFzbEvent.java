package com.quaneza.eventtype;

public class UpdateFzbEvent {
    private String fzbsum;

    public UpdateFzbEvent(String fzbsum) {
        this.fzbsum = fzbsum;
    }

    public String getFzbsum() { return fzbsum; }
}
