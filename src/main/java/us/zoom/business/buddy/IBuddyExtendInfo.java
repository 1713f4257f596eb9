package us.zoom.business.buddy;

/**
 * A contact's extra details that a business line keeps beside the chat contact (for the phone
 * line: the contact's numbers).
 */
public interface IBuddyExtendInfo {
}
