/*
 * Fixed set of agent kinds, with None meaning no agent.
 */
package com.welrolix.nanoengine.model;

public enum AgentType {
    Bot,
    Live,
    Bold,
    None
}
