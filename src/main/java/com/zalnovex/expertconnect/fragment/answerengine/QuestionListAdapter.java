/*
 * Shows a list of questions of any type in a RecyclerView, with one header row at position 0
 * showing headerText (the FAQ string unless setHeaderText changes it), then one row per question,
 * and on SDK levels below 21 an extra footer row. Each view type is the layout resource id of its
 * row, so onCreateViewHolder can inflate it directly. List indexes are the adapter position minus
 * the single header; for example, with three questions below SDK 21 the count is 5: header at 0,
 * questions at 1 to 3 (indexes 0 to 2), and the footer at 4. On SDK 21 and above the count is 4
 * and there is no footer.
 */
package com.zalnovex.expertconnect.fragment.answerengine;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItem;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemFaqFooter;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemFaqHeader;
import com.zalnovex.expertconnect.view.RowDividerItemDecoration;

import java.util.List;

public class QuestionListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private float elevationCard;

    private OnQuestionClickedListener<T> listener;
    private QuestionTextConverter<T> questionTextConverter;

    private String headerText;
    private List<T> questions;

    public QuestionListAdapter(RecyclerView rv, LayoutInflater inflater) {
        // The adapter adds the divider decoration to the RecyclerView itself; only question rows
        // supply a divider view, so the header and footer get none.
        rv.addItemDecoration(new RowDividerItemDecoration(inflater.getContext(), new RowDividerItemDecoration.DividerSelector() {
            @Override
            public View getDividerView(RecyclerView.ViewHolder holder) {
                if (holder instanceof Holdr_ExpertconnectItem) {
                    return ((Holdr_ExpertconnectItem) holder).text;
                } else {
                    return null;
                }
            }
        }));

        this.inflater = inflater;
        this.elevationCard = inflater.getContext().getResources().getDimension(R.dimen.expertconnect_elevation_card);
        headerText = inflater.getContext().getString(R.string.expertconnect_faq);
    }

    public void setQuestions(final List<T> questions) {
        this.questions = questions;
        // Every row, header and footer included, is reported as newly inserted from position 0.
        notifyItemRangeInserted(0, questions.size() + getHeaderFooterCount());
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
        // The header always sits at position 0.
        notifyItemChanged(0);
    }

    public void setOnQuestionClickedListener(OnQuestionClickedListener<T> listener) {
        this.listener = listener;
    }

    public void setQuestionTextConverter(QuestionTextConverter<T> questionTextConverter) {
        this.questionTextConverter = questionTextConverter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(viewType, parent, false);
        if(viewType == Holdr_ExpertconnectItemFaqHeader.LAYOUT) {
            Holdr_ExpertconnectItemFaqHeader holdr = new Holdr_ExpertconnectItemFaqHeader(v);
            // Below SDK 21 the header shows its own bottom shadow view.
            if (showCompatShadows()) {
                holdr.compatShadowBottom.setVisibility(View.VISIBLE);
            }

            return holdr;
        }
        else if(viewType == Holdr_ExpertconnectItemFaqFooter.LAYOUT) {
            return new Holdr_ExpertconnectItemFaqFooter(v);
        }

        // Only question rows get the card elevation.
        ViewCompat.setElevation(v, elevationCard);

        final Holdr_ExpertconnectItem item = new Holdr_ExpertconnectItem(v);
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The holder's position is shifted past the header to get the list index, and
                    // that index is passed to the listener; a click with no listener does nothing.
                    final int position = getItemPosition(item.getPosition());
                    final T question = questions.get(position);
                    listener.onAnswerClicked(question, position);
                }
            }
        });

        return item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof Holdr_ExpertconnectItemFaqHeader) {
            Holdr_ExpertconnectItemFaqHeader headerFaq = (Holdr_ExpertconnectItemFaqHeader)holder;
            headerFaq.header.setText(headerText);
        }
        else if(holder instanceof Holdr_ExpertconnectItem) {
            final Holdr_ExpertconnectItem item = (Holdr_ExpertconnectItem) holder;

            final T question = questions.get(getItemPosition(position));
            // The row text comes from the converter when one is set, otherwise from the question
            // itself if it is a CharSequence, otherwise from its toString().
            if (questionTextConverter != null) {
                item.text.setText(questionTextConverter.getQuestionText(question));
            }
            else if (question instanceof CharSequence) {
                item.text.setText((CharSequence) question);
            }
            else {
                item.text.setText(question.toString());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setQuestions is called, so no header shows on its own.
        return questions != null ? questions.size() + getHeaderFooterCount() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return Holdr_ExpertconnectItemFaqHeader.LAYOUT;
        }
        else if(showCompatShadows() && position == questions.size() + 1) {
            return Holdr_ExpertconnectItemFaqFooter.LAYOUT;
        }
        else {
            return Holdr_ExpertconnectItem.LAYOUT;
        }
    }

    public static boolean showCompatShadows() {
        return Build.VERSION.SDK_INT < 21;
    }

    /**
     * @return the total number of footers and headers
     *         (getHeaderCount + getFooterCount) will give you this return value
     */
    public static int getHeaderFooterCount() {
        return getHeaderCount() + getFooterCount();
    }

    /**
     * @return the total number of footers
     */
    public static int getFooterCount() {
        return showCompatShadows() ? 1 : 0;
    }

    /**
     * @return the total number of headers
     */
    public static int getHeaderCount() {
        return 1;
    }

    private int getItemPosition(int position) {
        // Subtracts the one header row that getHeaderCount reports.
        return position - 1;
    }

    public interface OnQuestionClickedListener<T> {
        void onAnswerClicked(T question, int position);
    }

    public interface QuestionTextConverter<T> {
        CharSequence getQuestionText(T question);
    }

}
