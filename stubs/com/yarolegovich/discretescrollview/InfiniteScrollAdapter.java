/*
 * Stand-in for com.yarolegovich.discretescrollview, which no registry here serves: HomeFragment
 * only declares a field of this type.
 */
package com.yarolegovich.discretescrollview;

/**
 * This is empty, unlike the library's adapter wrapper.
 */
public class InfiniteScrollAdapter {
}
