// Stand-in for the Ariver App (not served by any registry): a running mini-program.
package com.alibaba.ariver.app.api;

import com.alibaba.ariver.kernel.api.node.Node;

public interface App extends Node {
}
