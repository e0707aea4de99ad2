/*
 * A plain music item holding id, name, type id and resource URL, filled through setters.
 */
package com.duanqu.qupaicustomuidemo.editor.mv;

public class MusicItemForm {
    private int id;
    private String name;
    private int typeId;
    private String resourceUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
