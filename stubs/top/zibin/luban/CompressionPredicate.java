// Stand-in for Luban image compression (top.zibin.luban, not served): which paths get compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
