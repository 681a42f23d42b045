/*
 * Checks that KingScriptPluginType.fromValue matches codes as exact strings and returns null
 * otherwise.
 */
package kd.bos.devportal.common.kingscript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class KingScriptPluginTypeTest {

    @Test
    void fromValueFindsTheTypeByItsExactCode() {
        KingScriptPluginType type = KingScriptPluginType.fromValue("10");
        assertEquals(KingScriptPluginType.CONVERT_PLUGIN, type);
        assertEquals("10", type.getValue());
        assertEquals("6cIzjiU6", type.getTemplateId());
        // A leading zero stops the match, so codes are never compared as numbers.
        assertNull(KingScriptPluginType.fromValue("010"));
        assertNull(KingScriptPluginType.fromValue(null));
    }
}
