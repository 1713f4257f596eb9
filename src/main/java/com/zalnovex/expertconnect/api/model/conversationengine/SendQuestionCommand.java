/*
 * Conversation event carrying a question, with its sender, an interface name and the question
 * text, plus an answer that callers set after creation. The question text is what getText
 * displays. The parcel holds base state followed by from, interfaceName and questionText, and
 * answer is set only through setAnswer.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

public class SendQuestionCommand extends ConversationEvent implements TextMessage {

    private String from;
    private String interfaceName;
    private String questionText;
    private String answer;

    protected SendQuestionCommand(Parcel in) {
        // Reads base state, then the three strings in the order writeToParcel writes them.
        super(in);
        this.from = in.readString();
        this.interfaceName = in.readString();
        this.questionText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(from);
        dest.writeString(interfaceName);
        dest.writeString(questionText);
    }

    @Override
    public CharSequence getText(Resources resources) {
        // Resources are not used; the raw question text is returned as is, which may be null.
        return questionText;
    }

    @Override
    public int getTextType() {
        return 0;
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public int getOwner() {
        return 0;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public static final Parcelable.Creator<SendQuestionCommand> CREATOR
            = new Parcelable.Creator<SendQuestionCommand>() {
        public SendQuestionCommand createFromParcel(Parcel in) {
            return new SendQuestionCommand(in);
        }

        public SendQuestionCommand[] newArray(int size) {
            return new SendQuestionCommand[size];
        }
    };
}
