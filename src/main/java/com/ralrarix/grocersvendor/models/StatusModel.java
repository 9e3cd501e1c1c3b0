package com.ralrarix.grocersvendor.models;

/** An order-status filter entry for the orders spinner; toString is the label shown. */
public class StatusModel {

    private final String name;
    private final String id;

    public StatusModel(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
