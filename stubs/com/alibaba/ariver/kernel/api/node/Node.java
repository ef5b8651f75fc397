// Stand-in for the Ariver kernel Node (not served by any registry): a node (app, page) of the container.
package com.alibaba.ariver.kernel.api.node;

public interface Node {
}
