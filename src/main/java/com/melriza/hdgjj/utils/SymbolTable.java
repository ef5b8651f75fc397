/*
 * Key-value table stored as a singly linked list behind a dummy head node, with N counting the
 * entries. Every lookup, update and removal walks the list from the head.
 */
package com.melriza.hdgjj.utils;

public class SymbolTable<Key, Value> {
    /**
     * Its key and value stay null and are never compared, so each loop starts at head and inspects
     * only the real nodes after it.
     */
    private Node head = new Node(null, null, null);// 虚拟头结点
    private int N = 0;

    private class Node {
        private Key k;
        private Value v;
        private Node next;

        public Node(Key k, Value v, Node next) {
            this.k = k;
            this.v = v;
            this.next = next;
        }
    }

    // 获取表中键值对个数
    public int size() {
        return N;
    }

    public void put(Key k, Value v) {
        Node p = head;
        while (p.next != null) {
            p = p.next;
            if (p.k.equals(k)) {
                p.v = v;
                return;
            }
        }
        // A new key is prepended, so when several entries hold equal values, getK returns the one
        // inserted most recently.
        Node n = new Node(k, v, null);
        n.next = head.next;
        head.next = n;
        N++;
    }

    public void delete(Key k) {
        Node p = head;
        while (p.next != null) {
            if (p.next.k.equals(k)) {
                p.next = p.next.next;
                N--;
                return;
            }
            p = p.next;
        }
    }

    public Value get(Key k) {
        Node p = head;
        while (p.next != null) {
            p = p.next;
            if (p.k.equals(k)) {
                return p.v;
            }
        }
        return null;
    }

    public Key getK(Value v) {
        Node p = head;
        while (p.next != null) {
            p = p.next;
            if (p.v.equals(v)) {
                return p.k;
            }
        }
        return null;
    }

}
