/*
 * Serializable holder for a list of RefreshEntry commands, stored and returned as the same list
 * reference.
 */
package com.belvarex.mobile.classes;

import java.io.Serializable;
import java.util.List;

public class DataRefresh implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<RefreshEntry> commands;

    public void setCommands(List<RefreshEntry> _commands) {
        commands = _commands;
    }

    public List<RefreshEntry> getCommands() {
        return commands;
    }
}
