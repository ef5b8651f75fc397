// Stand-in for the Ariver AuthProtocol (not served by any registry): a protocol's name and link.
package com.alibaba.ariver.permission.model;

public class AuthProtocol {
    private final String name;
    private final String link;

    public AuthProtocol(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
