// Stand-in for the meeting SDK's chat client (not rebuilt): the type under which the native messenger's
// callbacks name the messenger instance (SettingsStore implements it).
package us.zoom.proguard;

public interface IMessengerInst {
}
