package com.js.movie;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The click windows (the praise buttons rest on the 500 ms one) each keep their own time.
 */
public class ClickThrottleTest {

    @Test
    public void eachWindowKeepsItsOwnTime() {
        // In each window the first call returns false and the next returns true, so calling one
        // method does not start another's window.
        assertFalse(ClickThrottle.isDoubleClick500());
        assertFalse(ClickThrottle.isDoubleClick300());
        assertFalse(ClickThrottle.isDoubleClick2000());
        assertFalse(ClickThrottle.isMultiClick5());
        assertTrue(ClickThrottle.isDoubleClick500());
        assertTrue(ClickThrottle.isDoubleClick300());
        assertTrue(ClickThrottle.isDoubleClick2000());
    }
}
