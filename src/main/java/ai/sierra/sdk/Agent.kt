package ai.sierra.sdk

/**
 * An agent contains the information needed to identify and initialize a connection with the
 * agent server.
 */
public class Agent(internal val config: AgentConfig)
