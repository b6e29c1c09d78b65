/*
 * Indexes format options by name in a TreeMap, so iteration and printed key sets come out sorted
 * by name.
 */
package app.layout;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A sorted map of field format options, keyed by option name.
 */
public abstract class RuleMap implements RequestDispatcher {
    public final TreeMap rulesByKey;

    public RuleMap(FormatOption[] formatOptionArr) {
        TreeMap treeMap = new TreeMap();
        int capacity = kotlin.collections.MapsKt.mapCapacity(formatOptionArr.length);
        Map map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        int length = formatOptionArr.length;
        int i = 0;
        while (i < length) {
            FormatOption formatOption = formatOptionArr[i];
            i++;
            // A later option with the same name replaces an earlier one, so each name keeps its
            // last option.
            map.put(formatOption.name, formatOption);
        }
        treeMap.putAll(map);
        this.rulesByKey = treeMap;
    }
}
