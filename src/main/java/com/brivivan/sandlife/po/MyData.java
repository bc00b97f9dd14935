/*
 * Shares two zero-initialised int counters and a raw list as static, process-wide state.
 */
package com.brivivan.sandlife.po;

import java.util.List;

public class MyData {
    public static int maxColumn = 0;
    public static int maxRow = 0;
    public static List list;
}
