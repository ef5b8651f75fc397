// Stand-in for the ARTVC SDK PublishVideoSource (not served by any registry): the named source of
// a published video stream.
package com.alipay.mobile.artvc.constants;

public class PublishVideoSource {
    private final String name;

    public PublishVideoSource(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
