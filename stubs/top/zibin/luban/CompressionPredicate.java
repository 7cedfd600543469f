// Stand-in for Luban's CompressionPredicate (top.zibin.luban): which paths Luban takes.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
