/*
 * Edits the answer to one assessment question read from SurveySession, showing its options as
 * tappable rows in a container. populate reads the question and picks single- or multi-select mode
 * from AssessmentUtils.isAnswerYes. It then seeds the current selection from the question's stored
 * tags, or from its hint and footnote, and builds the rows. Each tap updates the selection fields,
 * redraws or toggles a check icon, and recomputes whether the add button is enabled. saveSelection
 * writes the selection back into the question object, marks the session complete and notifies the
 * OnSaveListener.
 */
package com.dorviza.patientapp.presenter.dormeto;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.SymptomAddBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.dorviza.patientapp.utils.StringUtils;

import java.util.HashSet;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;

public class DormeToQuestionsPresenter extends PatientFormPresenter
{
	/**
	 * Set in populate. Render code reads its options, tags and hint, and saveSelection writes the
	 * answer into it.
	 */
	private AssessmentQuestion question;
	private boolean multiSelect;
	/**
	 * Single-select state. It starts as an empty response and is seeded from the question's hint
	 * (text) and footnote (id).
	 */
	private AssessmentResponse selectedOption = new AssessmentResponse();
	/**
	 * Multi-select state: response texts and their ids as strings, kept side by side so
	 * saveSelection can store both.
	 */
	private HashSet<String> selectedNames = new HashSet<>();
	private HashSet<String> selectedIds = new HashSet<>();

	private final SymptomAddBinding binding;
	private final OnSaveListener listener;

	public DormeToQuestionsPresenter(SymptomAddBinding binding, OnSaveListener listener)
	{
		super(binding.getRoot()
				.getContext());
		this.binding = binding;
		this.listener = listener;
		populate();
	}

	public interface OnSaveListener
	{
		void onSaved();
	}

	/**
	 * Method references bound once, so every rendered row shares the same listener instance.
	 */
	private final View.OnClickListener singleSelectClickListener = DormeToQuestionsPresenter.this::onSingleOptionClick;
	private final View.OnClickListener multiSelectClickListener = DormeToQuestionsPresenter.this::onMultiOptionClick;


	/**
	 * Enables the add button only when saving would change something. In multi-select, hasChanges
	 * decides when stored tags exist, and any non-empty selection counts when there are none. In
	 * single-select, the button is disabled while the chosen text equals the stored hint, ignoring
	 * case. Example: stored tags {A, B} and selection {A} take the else branch, and hasChanges
	 * returns 1 != 2, which is true, so the button is enabled.
	 */
	private void updateSaveButton()
	{
		boolean save = true;
		if (multiSelect)
		{
			if (question.getTags() != null && selectedNames.size() == question.getTags()
					.size())
			{
				save = hasChanges(selectedNames);
			}
			else
			{
				binding.btnAdd.setEnabled(true);
				if (question.getTags() == null || question.getTags()
						.isEmpty())
				{
					if (selectedNames.isEmpty())
					{
						save = false;
					}
				}
				else
				{
					save = hasChanges(selectedNames);
				}
			}
		}
		else
		{
			if (selectedOption.getResponseText()
					.equalsIgnoreCase(question.getHint()))
			{
				save = false;
			}
		}
		binding.btnAdd.setEnabled(save);
	}

	/**
	 * Builds one option row whose right check icon is the selection mark. The boolean is adds a
	 * top divider, and both render methods pass true only for the first row. selectedOptions turns
	 * on the arrow.
	 */
	@NonNull
	private ListItemSmall createOptionView(AssessmentResponse option, boolean is, boolean selectedOptions)
	{

		ListItemSmall optionView = new ListItemSmall(getContext());

		optionView.setTextHeading(option.getResponseText());
		optionView.refreshTextColor();
		optionView.setShowArrow(selectedOptions);
		optionView.setRightIcon(ContextCompat.getDrawable(binding.getRoot()
				.getContext(), R.drawable.ic_24px_check_regular));
		optionView.setFontTypeHeading(getContext().getString(R.string.font_secondary_italic));
		optionView.setBottomDividerVisibility(true);

		if (is)
		{
			optionView.setTopDividerVisibility(true);
		}
		// Multi-select marks come from the question's stored tags, not from selectedNames. After
		// the first render, taps toggle the icon directly in onMultiOptionClick instead of
		// rebuilding rows.
		if (multiSelect)
		{
			if (question.getTags() != null)
			{

				for (String name : question.getTags())
				{
					optionView.findViewById(R.id.ivRightIcon)
							.setVisibility(View.INVISIBLE);
					// The match is exact, the same test a tap uses to remove the option.
					if (name.equals(option.getResponseText()))
					{
						optionView.findViewById(R.id.ivRightIcon)
								.setVisibility(View.VISIBLE);
						break;
					}
				}
			}
		}
		else
		{
			// Single-select: a chosen text marks every option whose text it contains or whose id
			// matches. With nothing chosen, a non-empty hint marks options whose text it contains,
			// ignoring case. Containment lets one text mark several rows; for example, a chosen
			// text "Mild pain" marks both "Mild" and "Mild pain".
			if(!selectedOption.getResponseText().isEmpty())
			{
				if (selectedOption.getResponseText().contains(option.getResponseText()) ||
						selectedOption.getAssessmentResponseId() == option.getAssessmentResponseId())
				{
					optionView.findViewById(R.id.ivRightIcon)
							.setVisibility(View.VISIBLE);
				}
				else
				{
					optionView.findViewById(R.id.ivRightIcon)
							.setVisibility(View.INVISIBLE);
				}
			}
			else if(question.getHint() !=  null && !question.getHint().isEmpty())
			{
				if (question.getHint()
						.toLowerCase()
						.contains(option.getResponseText()
								.toLowerCase()))
				{
					optionView.findViewById(R.id.ivRightIcon)
							.setVisibility(View.VISIBLE);
				}
				else
				{
					optionView.findViewById(R.id.ivRightIcon)
							.setVisibility(View.INVISIBLE);
				}
			}
		}
		return optionView;
	}

	/**
	 * Clears and rebuilds every row. Each row's tag holds its AssessmentResponse so the click
	 * handler can read it back.
	 */
	private void renderMultiOptions()
	{
		binding.llContainer.removeAllViews();

		boolean first = true;
		for (AssessmentResponse option : question.getOptions())
		{
			View optionView = createOptionView(option, first, option.getResponseText()
					.equalsIgnoreCase(selectedOption.getResponseText()) || option.getAssessmentResponseId() == selectedOption.getAssessmentResponseId());
			optionView.setTag(option);
			optionView.setOnClickListener(multiSelectClickListener);

			binding.llContainer.addView(optionView);
			first = false;
		}
	}
	/**
	 * Same as renderMultiOptions apart from the listener. It reruns on each single-select tap, so
	 * the marks follow the new selectedOption.
	 */
	private void renderSingleOptions()
	{
		binding.llContainer.removeAllViews();

		boolean first = true;
		for (AssessmentResponse option : question.getOptions())
		{
			View optionView = createOptionView(option, first, option.getResponseText()
					.equalsIgnoreCase(selectedOption.getResponseText()) || option.getAssessmentResponseId() == selectedOption.getAssessmentResponseId());
			optionView.setTag(option);
			optionView.setOnClickListener(singleSelectClickListener);

			binding.llContainer.addView(optionView);
			first = false;
		}
	}

	private void populate()
	{
		// Ensures a session instance exists before the static read of its campaign data.
		SurveySession.getInstanceOrCreate();
		question = SurveySession.getCampaignData();
		// With no question, no text or rows are set and the selection fields keep their defaults.
		if (question == null)
		{
			return;
		}
		// The selection's tags and options are read from question.copy() rather than from question
		// itself.
		AssessmentQuestion selection = question.copy();
		multiSelect = AssessmentUtils.isAnswerYes(question);

			binding.tvSymptomInfo.setText(question.getQuestionDescription());

		if (multiSelect)
		{
			if (question.getTags() != null)
			{
				// The cast requires the copy's tags to be a HashSet. selectedIds then collects the
				// id of each option whose text is among those tags. Example: tags {"A"} with
				// options A (id 3) and B (id 4) give selectedIds {"3"}.
				selectedNames = (HashSet<String>) selection.getTags();

				selectedIds = new HashSet<>();

				for (AssessmentResponse option : selection.getOptions())
				{
					if (selectedNames.contains(option.getResponseText()))
					{
						selectedIds.add(String.valueOf(option.getAssessmentResponseId()));
					}
				}
			}
			// For linked sessions, whole-word "you" becomes "your child". The \b boundaries leave
			// words such as "young" untouched, and the match is case-sensitive, so "You" is not
			// replaced.
			if (ViewState.getInstance()
					.getAppSession()
					.isLinked())
			{
				binding.tvSymptomInfo.setText(question.getQuestionDescription()
						.replaceAll("\\byou\\b", "your child"));

			}
			binding.tvSymptom.setVisibility(View.GONE);
			renderMultiOptions();
		}
		else
		{
			// Seeds single-select from the stored answer: the hint as text and the footnote parsed
			// as the id. A non-numeric footnote makes Integer.parseInt throw
			// NumberFormatException.
			if (question.getHint() != null)
			{
				selectedOption.setResponseText(question.getHint());
				if (question.getFootnote() != null && !question.getFootnote()
						.isEmpty())
				{
					selectedOption.setAssessmentResponseId(Integer.parseInt(question.getFootnote()));
				}
			}
			binding.tvSymptom.setVisibility(View.VISIBLE);
			binding.tvSymptom.setText(question.getQuestionText());
			renderSingleOptions();
		}
	}

	/**
	 * The tapped option becomes the selection, and all rows are rebuilt so the marks follow it.
	 */
	private void onSingleOptionClick(View view)
	{
		AssessmentResponse optionSelected = (AssessmentResponse) view.getTag();
		if (optionSelected != null)
		{
			selectedOption = optionSelected;
			renderSingleOptions();
		}
		updateSaveButton();
	}

	/**
	 * Toggles the row's check icon in place and keeps selectedNames and selectedIds in step with
	 * it. The icon's current visibility decides whether the tap removes or adds the option.
	 */
	private void onMultiOptionClick(View view)
	{
		AssessmentResponse optionSelected = (AssessmentResponse) view.getTag();
		ListItemSmall listItemSmall = ((ListItemSmall) view);
		if (listItemSmall.findViewById(R.id.ivRightIcon)
				.getVisibility() == View.VISIBLE)
		{
			listItemSmall.findViewById(R.id.ivRightIcon)
					.setVisibility(View.INVISIBLE);
			if(selectedNames.contains(optionSelected.getResponseText()) || selectedIds.contains(optionSelected.getResponseText())) {
				selectedNames.remove(optionSelected.getResponseText());
				selectedIds.remove(String.valueOf(optionSelected.getAssessmentResponseId()));
			}
		}
		else
		{
			listItemSmall.findViewById(R.id.ivRightIcon)
					.setVisibility(View.VISIBLE);
			if(!selectedNames.contains(optionSelected.getResponseText()) || !selectedNames.contains(optionSelected.getAssessmentResponseId()))
			{
				selectedNames.add(optionSelected.getResponseText());
				selectedIds.add(String.valueOf(optionSelected.getAssessmentResponseId()));
			}

		}
		updateSaveButton();
	}

	// true when the selection differs from the tags stored on the question
	private boolean hasChanges(HashSet<String>multiSelectList)
	{
		// With equal non-empty sizes, a change exists only if some selected name is missing from
		// the tags. Otherwise only a size difference counts, so two empty sets compare as
		// unchanged. Example: {A, C} against tags {A, B} returns true at C.
		if(multiSelectList.size() == question.getTags().size() &&
				!multiSelectList.isEmpty() &&  !question.getTags().isEmpty())
		{
			for(String selected: multiSelectList)
			{
				if (!question.getTags().contains(selected))
				{
					return true;
				}
			}
		}
		else
		{
			return multiSelectList.size() != (question.getTags().size());
		}
		return false;
	}

	/**
	 * Multi-select stores the sets as tags and sorted tags, and also joins them into hint and
	 * footnote. Single-select stores the chosen text and its id as a string, the pair populate
	 * reads back. The session is marked complete before the listener runs.
	 */
	public void saveSelection()
	{
		if (multiSelect)
		{
			question.setTags(selectedNames);
			question.setSortedTags(selectedIds);
			question.setHint(StringUtils.joinAnswers(selectedNames));
			question.setFootnote(StringUtils.joinAnswers(selectedIds));
		}
		else
		{
			question.setHint(selectedOption.getResponseText());
			question.setFootnote(String.valueOf(selectedOption.getAssessmentResponseId()));
		}

		SurveySession.getInstanceOrCreate().setComplete(true);

		if (listener != null)
		{
			listener.onSaved();
		}
	}

}
