// Stand-in for Google Play services' Api (not served here): a named token passed to
// GoogleApiClient.Builder.addApi; O is the type of the options the API takes.
package com.google.android.gms.common.api;

public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
