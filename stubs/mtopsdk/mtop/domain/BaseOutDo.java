// Stand-in for mtopsdk BaseOutDo (not served by any registry): base of typed mtop results.
package mtopsdk.mtop.domain;

public abstract class BaseOutDo {
}
