package ai.sierra.sdk

/**
 * The agent server an [AgentConfig] runs against. Its host name is the setting `sierra.agent.host` (a system
 * property) when set, this machine otherwise: no agent server of the vendor is reached from here.
 */
public enum class AgentAPIHost {
    PROD;

    internal val hostname: String
        get() = System.getProperty("sierra.agent.host") ?: "localhost"
}
