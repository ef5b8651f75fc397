// Stand-in for mtopsdk MethodEnum (not served by any registry): the HTTP method of an mtop call.
package mtopsdk.mtop.domain;

public enum MethodEnum {
    GET, POST;

    public String getMethod() {
        return name();
    }
}
