/*
 * Shows a form as a paged questionnaire, one form item per ViewPager page, then posts the answers
 * and may swap in a thank-you view. The form comes from a FormUpload, from the action's inline
 * form data or from saved state; if none of these gives one, a loader fetches it by action name
 * while a loading indicator shows. The right button, the left button and each text field's IME
 * action drive paging, and goNext checks the current item, or the whole form on the last page,
 * before posting. A receiver registered in onStart and unregistered in onStop takes the submit
 * result into formSubmit and reports the outcome to ExpertConnect's form listener. Page changes,
 * submission and finishing are also reported to a parent fragment or activity that implements
 * FormListener.
 */
package com.zalnovex.expertconnect.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.ApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.action.FormAction;
import com.zalnovex.expertconnect.api.model.conversationengine.FormUpload;
import com.zalnovex.expertconnect.api.model.form.Form;
import com.zalnovex.expertconnect.api.model.form.FormItem;
import com.zalnovex.expertconnect.api.model.form.FormSubmitResponse;
import com.zalnovex.expertconnect.api.model.form.TextAreaFormItem;
import com.zalnovex.expertconnect.api.model.form.TextFormItem;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentForm;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectPageForm;
import com.zalnovex.expertconnect.util.ActivityUtils;
import com.zalnovex.expertconnect.util.AnimationUtils;
import com.zalnovex.expertconnect.util.ApiResult;
import com.zalnovex.expertconnect.view.ValidationPagerAdapter;
import com.zalnovex.expertconnect.view.compat.MaterialButton;
import com.zalnovex.expertconnect.view.form.FormView;
import com.zalnovex.expertconnect.view.form.TextInputFormView;

public class FormFragment extends BaseExpertConnectFragment implements LoaderManager.LoaderCallbacks<ApiResult<Form>>,
    Holdr_ExpertconnectFragmentForm.Listener {
  /**
   * Callbacks a parent fragment or the hosting activity can implement; the parent fragment is
   * checked first, so only one of the two gets each event.
   */
  public interface FormListener {
    void onFormPageChanged(int pageCurrent, int pageCount);

    void onFormSubmitted();

    void onFormFinished();
  }

  private ExpertConnectApiProxy api;
  private ExpertConnect expertConnect;
  private Holdr_ExpertconnectFragmentForm holdr;
  private FormAction action;
  /**
   * Set only when the fragment was built from a FormUpload; its form is then used directly, and
   * submission posts the upload instead of the action.
   */
  private FormUpload formUpload;
  private Form form;
  /**
   * Non-null after a successful submit; while set, goNext finishes instead of validating, and page
   * changes are not reported as form progress.
   */
  private FormSubmitResponse formSubmit;
  private ApiBroadcastReceiver<FormSubmitResponse> submitReceiver;
  private float elevationCard;
  /**
   * True from the start of a post until its broadcast arrives; it is saved across recreation so
   * the spinner can be shown again.
   */
  private boolean loading;

  /**
   * Each factory stores only one of the two argument keys, so onViewCreated reads the other one
   * back as null.
   */
  public static FormFragment newInstance(FormAction action) {
    FormFragment f = new FormFragment();

    Bundle args = new Bundle();
    args.putParcelable("action", action);
    f.setArguments(args);

    return f;
  }

  public static FormFragment newInstance(FormUpload formUpload) {
    FormFragment f = new FormFragment();

    Bundle args = new Bundle();
    args.putParcelable("formUpload", formUpload);
    f.setArguments(args);

    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return wrapInflater(inflater).inflate(Holdr_ExpertconnectFragmentForm.LAYOUT, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    holdr = new Holdr_ExpertconnectFragmentForm(view);
    holdr.setListener(this);

    api = ExpertConnectApiProxy.getInstance(getActivity());
    expertConnect = ExpertConnect.getInstance(getActivity());

    action = getArguments().getParcelable("action");
    formUpload = getArguments().getParcelable("formUpload");

    // The upload's form wins; otherwise a form is built from the action's inline data, and empty
    // inline data leaves form null so it is fetched by the loader below.
    if (formUpload != null) {
      form = formUpload.getForm();
    } else if (!action.getFormData().isEmpty()) {
      form = Form.fromAction(action);
    }

    // Saved state replaces the form taken from the arguments, so answers entered before recreation
    // are kept.
    if (savedInstanceState != null) {
      form = savedInstanceState.getParcelable("form");
      formSubmit = savedInstanceState.getParcelable("submitted");
      loading = savedInstanceState.getBoolean("loading");
    }

    if (form != null) {
      // A restored submit shows the thank-you view only when ExpertConnect is set to show it;
      // otherwise the form pages come back.
      if (formSubmit != null && expertConnect.isShowFormSubmittedView()) {
        loadFormSubmit(formSubmit, false);
      } else {
        loadForm(form, false);
      }

      if (loading) {
        holdr.loading.setVisibility(View.VISIBLE);
      }

    } else {
      holdr.loading.setVisibility(View.VISIBLE);

      Bundle args = new Bundle();
      args.putParcelable("action", action);
      // Loader id 0; the bundle carries the action so onCreateLoader can read its name.
      getLoaderManager().initLoader(0, args, this);
    }

    holdr.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        updateButtonState(position);
        maybeHideKeyboard(position);

        if (formSubmit == null) {
          onFormPageChanged(position, form.getFormData().size());
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    // Reports the first page right away when the form is already at hand; a fetched form is
    // reported from onLoadFinished instead.
    if (formSubmit == null && form != null) {
      onFormPageChanged(0, form.getFormData().size());
    }

    elevationCard = getResources().getDimension(R.dimen.expertconnect_elevation_card);

    float elevationActions = getResources().getDimension(R.dimen.expertconnect_elevation_actions);
    ViewCompat.setElevation(holdr.buttonContainerBackground, elevationActions);
  }

  @Override
  public void onStart() {
    super.onStart();

    submitReceiver = new ApiBroadcastReceiver<FormSubmitResponse>() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // The loading flag and spinner are cleared on every result before the intent goes to the
        // base receiver, whether it succeeds or fails.
        loading = false;

        if (holdr != null) {
          AnimationUtils.fadeOut(holdr.loading);
        }

        super.onReceive(context, intent);
      }

      @Override
      public void onSuccess(Context context, FormSubmitResponse data) {
        formSubmit = data;

        if (expertConnect.getFormListener() != null) {
          // The form listener gets a null exception on success and the ApiException on failure.
          expertConnect.getFormListener().submittedForm(getActivity(), form, form.getName(), null);
        }

        if (holdr != null) {
          loadFormSubmit(formSubmit, true);
        }
      }

      @Override
      public void onError(Context context, ApiException exception) {
        if (expertConnect.getFormListener() != null) {
          expertConnect.getFormListener().submittedForm(getActivity(), form, form.getName(), exception);
        }

        Toast.makeText(context, exception.getUserMessage(getResources()), Toast.LENGTH_SHORT).show();
      }
    };

    api.registerPostForm(submitReceiver);
  }

  @Override
  public void onStop() {
    super.onStop();
    api.unregister(submitReceiver);
  }

  private void loadForm(Form form, boolean animate) {
    // With zero or one item the Back button is removed; otherwise it starts disabled, because page
    // 0 is shown first.
    if (form.getFormData().size() <= 1) {
      holdr.leftButton.setVisibility(View.GONE);
    } else {
      holdr.leftButton.setEnabled(false);
    }

    holdr.pager.setAdapter(new Adapter());
    updateButtonState(0);
    holdr.buttonContainer.setVisibility(View.VISIBLE);

    if (animate) {
      // The button bar slides up from its own height to 0 while the pager fades in, both over 300
      // ms.
      ObjectAnimator buttonSlide = ObjectAnimator.ofFloat(holdr.buttonContainer, View.TRANSLATION_Y,
          holdr.buttonContainer.getHeight(), 0);
      ObjectAnimator pagerFade = ObjectAnimator.ofFloat(holdr.pager, View.ALPHA, 0, 1);

      AnimatorSet formAnim = new AnimatorSet();
      formAnim.playTogether(buttonSlide, pagerFade);
      formAnim.setDuration(300);
      formAnim.setInterpolator(new DecelerateInterpolator());
      formAnim.start();
    }
  }

  private void loadFormSubmit(FormSubmitResponse data, boolean animate) {
    // When the thank-you view is turned off, this does nothing and the pages and buttons stay as
    // they were.
    if (!expertConnect.isShowFormSubmittedView()) {
      return;
    }
    holdr.leftButton.setVisibility(View.GONE);
    // The right button now reads Close, and because formSubmit is set, its next press goes through
    // the finishing branch of goNext.
    holdr.rightButton.setText(R.string.expertconnect_close);
    holdr.rightButton.clearFocus();

    holdr.buttonContainer.setVisibility(View.VISIBLE);
    holdr.thankYouContainer.setVisibility(View.VISIBLE);
    holdr.thankYouContainer.requestFocus();

    if (animate) {
      AnimationUtils.fadeOut(holdr.pager);
      ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(holdr.thankYouContainer, View.ALPHA, 0, 1);
      alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());

      // The container starts a quarter of its height lower; a 400 px tall view starts 100 px down
      // and rises while it fades in.
      ObjectAnimator yAnim = ObjectAnimator.ofFloat(holdr.thankYouContainer, View.TRANSLATION_Y,
          holdr.thankYouContainer.getHeight() / 4, 0);
      yAnim.setInterpolator(new AccelerateDecelerateInterpolator());

      AnimatorSet thanksAnim = new AnimatorSet();
      thanksAnim.playTogether(alphaAnim, yAnim);
      thanksAnim.setDuration(300);
      thanksAnim.start();
    } else {
      holdr.pager.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onLeftButtonClick(MaterialButton v) {
    int currentItemIndex = holdr.pager.getCurrentItem();

    if (currentItemIndex > 0) {
      holdr.pager.setCurrentItem(currentItemIndex - 1);
      performAccessibilityAction(v);
    }

    // Going back after a submit drops the stored response, so the next right press is handled as
    // an answer or a new submit.
    if (formSubmit != null) {
      formSubmit = null;
    }
  }

  @Override
  public void onRightButtonClick(MaterialButton v) {
    goNext();
    performAccessibilityAction(v);
  }

  private void goNext() {
    // After submission the right button reads Close; finishing is reported to a parent fragment or
    // activity that is a FormListener.
    if (formSubmit != null) {
      if (formUpload != null) {
        formUpload.getCommand().setSubmitted(true);
      }
      if (expertConnect.isShowFormSubmittedView()) {
        onFormFinished();
      }
    } else {
      int currentItemIndex = holdr.pager.getCurrentItem();

      // The current item is reported as answered before it is validated, so an invalid answer is
      // reported too.
      if (expertConnect.getFormListener() != null && !form.getFormData().isEmpty()) {
        expertConnect.getFormListener().answeredFormItem(getActivity(), form.getFormData().get(currentItemIndex),
            currentItemIndex);
      }

      // With 3 items, pages 0 and 1 advance only if their own item validates, and page 2 validates
      // the whole form.
      if (currentItemIndex < (form.getFormData().size() - 1)) {
        FormItem item = form.getFormData().get(currentItemIndex);

        if (item.validate().isValid) {
          holdr.pager.setCurrentItem(currentItemIndex + 1);
        }
      } else {
        Form.FormValidation validation = form.validate();

        if (!validation.isValid) {
          // Jumps to the page index that form validation reports and shows its error message
          // instead of posting.
          holdr.pager.setCurrentItem(validation.errorIndex);
          Toast.makeText(getActivity(), validation.errorRes, Toast.LENGTH_SHORT).show();
          return;
        }

        // The spinner and loading flag are set before posting; the submit receiver clears them
        // when the result arrives.
        loading = true;
        AnimationUtils.fadeIn(holdr.loading);
        ActivityUtils.hideKeyboard(holdr.pager.findFocus());
        onFormSubmitted();

        // An upload is posted as a whole; otherwise the action and the answered form are posted.
        if (formUpload != null) {
          api.postForm(formUpload);
        } else {
          api.postForm(action, form);
        }
      }
    }
  }

  private void updateButtonState(int currentItemIndex) {
    // Back is enabled from the second page on; with 4 items, index 3 shows the form's submit text
    // and indexes 0 to 2 show Next.
    holdr.leftButton.setEnabled(currentItemIndex > 0);

    if (currentItemIndex == (form.getFormData().size() - 1) || form.getFormData().isEmpty()) {
      holdr.rightButton.setText(form.getSubmitText(getResources()));
    } else {
      holdr.rightButton.setText(R.string.expertconnect_next);
    }

    // An empty form can always be submitted; otherwise the right button follows the current item's
    // validity.
    if (form.getFormData().isEmpty()) {
      holdr.rightButton.setEnabled(true);
    } else {
      holdr.rightButton.setEnabled(form.getFormData().get(currentItemIndex).validate().isValid);
    }
  }

  private void maybeHideKeyboard(int currentPosition) {
    FormItem item = form.getFormData().get(currentPosition);

    // Text and text-area pages keep the keyboard open; any other item type hides it.
    if (!(item instanceof TextFormItem || item instanceof TextAreaFormItem)) {
      ActivityUtils.hideKeyboard(holdr.pager.findFocus());
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // These keys match the ones read back in onViewCreated.
    outState.putParcelable("form", form);
    outState.putParcelable("submitted", formSubmit);
    outState.putBoolean("loading", loading);
  }

  @Override
  public Loader<ApiResult<Form>> onCreateLoader(int id, Bundle args) {
    FormAction action = args.getParcelable("action");
    // Fetches the form by the name of the action passed in the loader's bundle.
    return api.getForm(action.getName());
  }

  @Override
  public void onLoadFinished(Loader<ApiResult<Form>> loader, ApiResult<Form> data) {
    if (holdr != null) {
      // The spinner fades out whether the fetch succeeded or failed.
      AnimationUtils.fadeOut(holdr.loading);
    }

    try {
      form = data.get();
      if (holdr != null) {
        // The first page is reported before the pages are built and animated in.
        onFormPageChanged(0, form.getFormData().size());
        loadForm(form, true);
      }
    } catch (ApiException e) {
      // A failed fetch is reported to the form listener and shown as a toast, and form stays as it
      // was.
      if (expertConnect.getFormListener() != null) {
        expertConnect.getFormListener().formErrorRaised(getActivity(), e);
      }

      Toast.makeText(getActivity(), e.getUserMessage(getResources()), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onLoaderReset(Loader<ApiResult<Form>> loader) {

  }

  private void onFormPageChanged(int pageCurrent, int pageCount) {
    // Goes to the parent fragment first, then to the activity; if neither implements FormListener,
    // the event is dropped.
    if (getParentFragment() instanceof FormListener) {
      ((FormListener) getParentFragment()).onFormPageChanged(pageCurrent, pageCount);
    } else if (getActivity() instanceof FormListener) {
      ((FormListener) getActivity()).onFormPageChanged(pageCurrent, pageCount);
    }
  }

  private void onFormSubmitted() {
    if (getParentFragment() instanceof FormListener) {
      ((FormListener) getParentFragment()).onFormSubmitted();
    } else if (getActivity() instanceof FormListener) {
      ((FormListener) getActivity()).onFormSubmitted();
    }
  }

  private void onFormFinished() {
    if (getParentFragment() instanceof FormListener) {
      ((FormListener) getParentFragment()).onFormFinished();
    } else if (getActivity() instanceof FormListener) {
      ((FormListener) getActivity()).onFormFinished();
    }
  }

  public Form getForm() {
    return form;
  }

  /**
   * One page per form item, and none until a form exists; each page's holder object is its key,
   * matched to a view by its root view.
   */
  private class Adapter extends ValidationPagerAdapter {
    @Override
    public int getCount() {
      return form == null ? 0 : form.getFormData().size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Holdr_ExpertconnectPageForm holdr = new Holdr_ExpertconnectPageForm(getLayoutInflaterInstance().inflate(
          Holdr_ExpertconnectPageForm.LAYOUT, container, false));

      final FormItem item = form.getFormData().get(position);
      holdr.question.setText(item.getLabel());
      holdr.required.setVisibility(item.isRequired() ? View.VISIBLE : View.GONE);

      FormView<FormItem> formView = FormView.newInstance(container.getContext(), item);
      formView.setOnValidationChangedListener(new FormView.OnValidationChangedListener() {
        @Override
        public void onValidationChanged() {
          // A change in an item's validity refreshes the buttons for this page's position and
          // tells the base adapter.
          updateButtonState(position);
          notifyValidationChanged(position);
        }
      });

      if (formView instanceof TextInputFormView) {
        // The last page's keyboard shows Done and the others show Next; either action calls
        // goNext, like the right button.
        int imeOptions = position == (form.getFormData().size() - 1) ? EditorInfo.IME_ACTION_DONE
            : EditorInfo.IME_ACTION_NEXT;
        ((TextInputFormView) formView).setOnActionListener(imeOptions, new TextInputFormView.OnActionListener() {
          @Override
          public void onAction() {
            goNext();
          }
        });
      }

      holdr.formContainer.addView(formView);

      ViewCompat.setElevation(holdr.formContainer, elevationCard);

      container.addView(holdr.getView());
      return holdr;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(((Holdr_ExpertconnectPageForm) object).getView());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view.equals(((Holdr_ExpertconnectPageForm) object).getView());
    }

    @Override
    public boolean isValid(int position) {
      // Each call validates the item again rather than using a stored result.
      return form.getFormData().get(position).validate().isValid;
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  private void performAccessibilityAction(final MaterialButton v) {
    AccessibilityManager accessibility = (AccessibilityManager) getActivity()
        .getSystemService(Context.ACCESSIBILITY_SERVICE);

    // Only when an accessibility service is on, accessibility focus is cleared from the pressed
    // button 400 ms later.
    if (accessibility.isEnabled()) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          v.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        }
      }, 400);
    }
  }
}
