package com.garravik.plife.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** ShellUtils: a command that prints more than a pipe holds still ends with all its output. */
public class ShellUtilsTest {

    @Test(timeout = 20000)
    public void largeOutputIsReadWhileTheShellRuns() {
        ShellUtils.CommandResult r = ShellUtils.execCmd("seq 1 100000", false, true);
        assertEquals(0, r.result);
        assertTrue(r.successMsg.endsWith("99999100000"));
    }
}
