/*
 * Uses reflection to check the constants in R against rules for resource ids and styleable arrays.
 * One test reads a few styleable entries and compares them with fixed ids. Another walks every
 * nested class of R except styleable, checking each id's top byte, its type byte and that no id
 * repeats. A third pairs each styleable index constant with the array named by its prefix.
 */
package com.galtenor.adblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

/** Tests of the ids in R and the styleable arrays read by index. */
public class RTest {

    /** Reading a view's attribute by its styleable index gives Android's framework attribute id. */
    @Test
    public void styleableIndexGivesFrameworkAttribute() {
        assertEquals(0x01010129, R.styleable.ListView[R.styleable.ListView_android_divider]);
        assertEquals(0x010100fb, R.styleable.ZrcAbsListView[R.styleable.ZrcAbsListView_android_listSelector]);
        assertEquals(0x01010231, R.styleable.ZrcAbsListView[R.styleable.ZrcAbsListView_android_smoothScrollbar]);
    }

    /** Every id has package byte 0x7f, one type byte per class, and no two ids are equal. */
    @Test
    public void idsArePackagedTypedAndUnique() throws IllegalAccessException {
        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // styleable holds indexes and int arrays rather than ids, so the id rules would not
            // fit it.
            if (type == R.styleable.class) {
                continue;
            }
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // The unsigned shift leaves only the top byte, so an id such as 0x7f030001 gives
                // 0x7f.
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field of each class fixes its type byte, bits 16 to 23, so
                    // 0x7f030001 gives 0x03.
                    typeByte = (id >> 16) & 0xff;
                    // put returns the class that already held this type byte, or null if none did.
                    String other = typeOwners.put(typeByte, type.getSimpleName());
                    assertNull(name + " shares its type byte with " + other, other);
                }
                assertEquals(name, typeByte.intValue(), (id >> 16) & 0xff);
                // The set spans all classes, so add returns false on a repeat anywhere in R.
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
    }

    /** Each styleable array is ascending and its index constants point inside it, none twice. */
    @Test
    public void styleableIndexesFitTheirArrays() throws Exception {
        Map<String, Set<Integer>> indexes = new HashMap<>();
        for (Field field : R.styleable.class.getDeclaredFields()) {
            if (field.getType() == int.class) {
                String name = field.getName();
                // The array name is the text before the first underscore, so
                // ListView_android_divider maps to ListView; getField throws if that array is
                // absent.
                String array = name.substring(0, name.indexOf('_'));
                int[] attrs = (int[]) R.styleable.class.getField(array).get(null);
                int index = field.getInt(null);
                assertTrue(name, index >= 0 && index < attrs.length);
                assertTrue(name + " repeats an index",
                        indexes.computeIfAbsent(array, a -> new HashSet<>()).add(index));
            } else if (field.getType() == int[].class) {
                int[] attrs = (int[]) field.get(null);
                // The strict less-than also rejects equal neighbours, while arrays of length 0 or
                // 1 pass.
                for (int i = 1; i < attrs.length; i++) {
                    assertTrue(field.getName() + " out of order at " + i, attrs[i - 1] < attrs[i]);
                }
            }
        }
        // These checks make the test fail if no index constants for these arrays were seen.
        assertNotNull(indexes.get("ListView"));
        assertNotNull(indexes.get("ZrcAbsListView"));
    }
}
