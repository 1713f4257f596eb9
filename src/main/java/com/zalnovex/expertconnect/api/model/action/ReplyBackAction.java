/*
 * Base for actions that reply to an agent, keeping an agent skill and agent id taken from a
 * ChatAction or read from a parcel. Subclasses supply the type string and their own Parcelable
 * CREATOR. They rely on the protected Parcel constructor, which reads Action's data, then the
 * skill, then the id, in the order writeToParcel writes them.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;

import com.zalnovex.expertconnect.util.Objects;

public abstract class ReplyBackAction extends Action
{
	// ======== Attributes ========
	private String agentSkill;
	private String agentId;

	// ======== Constructors ========
	public ReplyBackAction(String type)
	{
		super(type);
	}
	/**
	 * Copies only the skill and id from chatAction. chatAction must not be null, because both of
	 * its getters are called at once.
	 */
	public ReplyBackAction(String type, ChatAction chatAction)
	{
		super(type);
		this.agentSkill = chatAction.getAgentSkill();
		this.agentId = chatAction.getAgentId();
	}

	// ======== Getters/Setters ========
	public String getAgentSkill()
	{
		return agentSkill;
	}

	public String getAgentId()
	{
		return agentId;
	}

	// ======== Functionality ========
	@Override
	public String toString()
	{
		return getToStringBuilder().field("agentSkill", agentSkill).field("agentId", agentId).toString();
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		ReplyBackAction that = (ReplyBackAction) o;
		// Because getClass must match, instances of two different subclasses are never equal, even
		// when their fields are identical.
		return super.equals(o) && Objects.equals(agentSkill, that.getAgentSkill()) && Objects.equals(agentId, that.getAgentId());
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(super.hashCode(), agentSkill, agentId);
	}

	// ======== Parcelable ========
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(agentSkill);
		dest.writeString(agentId);
	}

	protected ReplyBackAction(Parcel in)
	{
		super(in);
		agentSkill = in.readString();
		agentId = in.readString();
	}
}
