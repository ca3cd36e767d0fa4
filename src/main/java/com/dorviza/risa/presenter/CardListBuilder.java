/*
 * Chooses and stores the ordered CardItem list shown on home, by one of two routes: getCards and
 * buildCardsForCurrentPhase key it to the infusion stage name from
 * DoseCycleCalculator.getDoseState, while getCardsForCurrentState keys it to a CardStatus from
 * DoseCycleCalculator.computeDoseStatus. Each route compares the current value with one it saved
 * earlier (the stage under "pref_cd_card_logic_status", or the stored CardStatus). When nothing
 * relevant changed it returns CardsAccessDao's pending cards; otherwise it rebuilds. Rebuilds
 * replace all stored cards through replaceAllCards before returning. Optional cards depend on
 * encrypted prefs, session settings and savings card data read at build time.
 */
package com.dorviza.risa.presenter;

import app.risa.constants.RisaConstants;

import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.access.CardStatusAccessDao;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.pojo.CardItem;
import com.dorviza.risa.pojo.CardStatus;
import com.dorviza.risa.utils.DoseCycleCalculator;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public class CardListBuilder {
    /**
     * Passed as the second CardItem argument by the unsure, pre-OBI, setup and OBI lists. The
     * pre-infusion and pre-OBI1 lists write the literal 6 in that same first slot.
     */
    private static final int DEFAULT_POSITION = 6;

    private CardListBuilder() {
    }

    /**
     * Stage lists such as this one are not stored here; buildCardsForCurrentPhase merges them with
     * onboarding, login count and dosage cards and stores the combined result.
     */
    private static List<CardItem> buildPreInfusion1Cards() {
        List<CardItem> cardItems = new ArrayList<>();
        cardItems.add(new CardItem(20, 6));
        cardItems.add(new CardItem(3, 7));
        cardItems.add(new CardItem(11, 8));
        return cardItems;
    }

    private static List<CardItem> buildPreInfusion2Cards() {
        List<CardItem> cardItems = new ArrayList<>();
        cardItems.add(new CardItem(20, 6));
        cardItems.add(new CardItem(22, 7));
        cardItems.add(new CardItem(3, 8));
        cardItems.add(new CardItem(11, 21));
        return cardItems;
    }

    private static List<CardItem> buildPreObi1Cards() {
        List<CardItem> cardItems = new ArrayList<>();
        cardItems.add(new CardItem(25, 6));
        cardItems.add(new CardItem(8, 7));
        cardItems.add(new CardItem(22, 8));
        cardItems.add(new CardItem(4, 9));
        cardItems.add(new CardItem(5, 10));
        return cardItems;
    }

    private static List<CardItem> buildPreObiCards() {
        List<CardItem> cardItems = new ArrayList<>();
        cardItems.add(new CardItem(8, DEFAULT_POSITION));
        cardItems.add(new CardItem(3, 7));
        cardItems.add(new CardItem(11, 8));
        cardItems.add(new CardItem(4, 9));
        cardItems.add(new CardItem(5, 10));
        return cardItems;
    }

    private static List<CardItem> buildUnsureCards() {
        List<CardItem> cardItems = new ArrayList<>();
        cardItems.add(new CardItem(27, DEFAULT_POSITION));
        cardItems.add(new CardItem(3, 7));
        cardItems.add(new CardItem(11, 8));
        return cardItems;
    }

    /**
     * Picks a builder from the status. getInjectOffice splits two families. Within each family,
     * both cycle flags set gives the new-user list, only the starting flag picks by starting-dose
     * day count, and only the maintenance flag picks by maintenance-dose day count. With neither
     * flag set, in either family, the no-status list is built.
     */
    private static List<CardItem> buildCardsForStatus(CardStatus status) {
        if (status.getInjectOffice()) {
            if (status.isMaintenanceDoseCycle() && status.isStartingDoseCycle()) {
                return buildNewUserInfusionCards();
            } else if (status.isStartingDoseCycle()) {
                return buildCardsForCycleDay(status);
            }
            // Reached only when the starting flag is false, since both earlier branches return.
            if (status.isMaintenanceDoseCycle()) {
                return buildCardsByDaysPostDose(status);
            }
        } else {
            if (status.isMaintenanceDoseCycle() && status.isStartingDoseCycle()) {
                return buildNewUserCardsB();
            } else if (status.isStartingDoseCycle()) {
                return buildCardsVariantB(status);
            }
            if (status.isMaintenanceDoseCycle()) {
                return buildCardsByDaysVariant(status);
            }
        }
        return buildNoStatusCards();
    }

    /**
     * Ranges of the starting-dose day count: 0-6 gives list B, 7-13 list C, 14-62 the basic list,
     * 63-69 list A, 70-76 the basic list again, and 77 and up list D through buildFallbackCards.
     * For example, day 65 fails the first three tests and stops at the fourth, giving list A. A
     * negative count falls into the first range.
     */
    private static List<CardItem> buildCardsForCycleDay(CardStatus status) {
        if (status.getStartingDoseDayCount() < 7) {
            return buildInfusionCardsB();
        } else if (status.getStartingDoseDayCount() < 14) {
            return buildInfusionCardsC();
        } else if (status.getStartingDoseDayCount() < 63) {
            return buildBasicCardsA();
        } else if (status.getStartingDoseDayCount() < 70) {
            return buildInfusionCardsA();
        } else if (status.getStartingDoseDayCount() < 77) {
            return buildBasicCardsA();
        }
        return buildFallbackCards();
    }

    /**
     * Each status-based builder stores the list it returns in place of all stored cards before
     * returning it, so home's next read of the pending cards finds it.
     */
    private static List<CardItem> buildInfusionCardsA() {
        // Every status-based builder starts the same way, each card only when its own conditions
        // hold: the update injection card (second argument -1), then the login count card (0),
        // then the dosage card (1). Fixed cards follow from 2 upward.
        List<CardItem> cardItems = new ArrayList<>();
        addUpdateInjectionCard(cardItems);
        addLoginCountCard(cardItems);
        addDosageCards(cardItems);
        cardItems.add(new CardItem(8, 2));
        cardItems.add(new CardItem(11, 3));
        cardItems.add(new CardItem(3, 4));

        persistCardsA(cardItems);
        return cardItems;
    }

    private static List<CardItem> buildFallbackCards() {
        return buildInfusionCardsD();
    }

    private static List<CardItem> buildInfusionCardsB() {
        List<CardItem> cardItems = new ArrayList<>();
        addUpdateInjectionCard(cardItems);
        addLoginCountCard(cardItems);
        addDosageCards(cardItems);
        cardItems.add(new CardItem(9, 2));
        cardItems.add(new CardItem(11, 3));
        cardItems.add(new CardItem(3, 4));

        persistCardsB(cardItems);

        return cardItems;
    }

    private static List<CardItem> buildInfusionCardsC() {
        List<CardItem> cardItems = new ArrayList<>();
        addUpdateInjectionCard(cardItems);
        addLoginCountCard(cardItems);
        addDosageCards(cardItems);
        cardItems.add(new CardItem(10, 2));
        cardItems.add(new CardItem(11, 3));
        cardItems.add(new CardItem(3, 4));

        persistCardsC(cardItems);

        return cardItems;
    }

    private static List<CardItem> buildBasicCardsA() {
        return buildBasicCards();
    }

    /**
     * Used for a status with both cycle flags set in the office family; unlike the other office
     * lists it carries five fixed cards, ids 14, 9, 10, 3 and 11.
     */
    private static List<CardItem> buildNewUserInfusionCards() {
        List<CardItem> cardItems = new ArrayList<>();
        addUpdateInjectionCard(cardItems);
        addLoginCountCard(cardItems);
        addDosageCards(cardItems);
        cardItems.add(new CardItem(14, 2));
        cardItems.add(new CardItem(9, 3));
        cardItems.add(new CardItem(10, 4));
        cardItems.add(new CardItem(3, 5));
        cardItems.add(new CardItem(11, 6));

        persistCardsD(cardItems);

        return cardItems;
    }

    /**
     * Ranges of the maintenance-dose day count: 0-6 gives the day-1 list, 7-20 the week-two list,
     * 21-34 list D (two branches, same result), 35-97 the basic list, and 98 and up list D again.
     * For example, day 50 fails the first four tests and returns the basic list.
     */
    private static List<CardItem> buildCardsByDaysPostDose(CardStatus status) {
        if (status.getMaintenanceDoseDayCount() < 7) {
            return buildFirstWeekCards();
        } else if (status.getMaintenanceDoseDayCount() < 21) {
            return buildWeekTwoCards();
        } else if (status.getMaintenanceDoseDayCount() < 28) {
            return buildInfusionCardsD();
        } else if (status.getMaintenanceDoseDayCount() < 35) {
            return buildInfusionCardsD();
        } else if (status.getMaintenanceDoseDayCount() < 98) {
            return buildBasicCardsB();
        }
        return buildInfusionCardsD();
    }

    private static List<CardItem> buildFirstWeekCards() {
        return buildDay1Cards();
    }

    /**
     * Differs from buildWeek2Cards: here cards 14, 10, 3 and 11 are all added unconditionally and
     * no profile field is checked.
     */
    private static List<CardItem> buildWeekTwoCards() {
        List<CardItem> cardItems = new ArrayList<>();
        addUpdateInjectionCard(cardItems);
        addLoginCountCard(cardItems);
        addDosageCards(cardItems);
        cardItems.add(new CardItem(14, 2));
        cardItems.add(new CardItem(10, 3));
        cardItems.add(new CardItem(3, 4));
        cardItems.add(new CardItem(11, 5));

        persistCardsE(cardItems);
        return cardItems;
    }

    private static List<CardItem> buildBasicCardsB() {
        return buildBasicCards();
    }

    private static List<CardItem> buildInfusionCardsD() {
        List<CardItem> cardItems = new ArrayList<>();
        addUpdateInjectionCard(cardItems);
        addLoginCountCard(cardItems);
        addDosageCards(cardItems);
        cardItems.add(new CardItem(12, 2));
        cardItems.add(new CardItem(11, 3));
        cardItems.add(new CardItem(3, 4));

        persistCardsF(cardItems);

        return cardItems;
    }

    /**
     * Built when no cycle flag is set. Card 0 leads with second argument -2, ahead of the optional
     * cards. Card 1 is added unconditionally, and card 6 only when there is no savings card or its
     * RxId is null or empty.
     */
    private static List<CardItem> buildNoStatusCards() {
        List<CardItem> cardItems = new ArrayList<>();
        cardItems.add(new CardItem(0, -2));

        addUpdateInjectionCard(cardItems);
        addLoginCountCard(cardItems);
        addDosageCards(cardItems);
        // Needs a session with settings and both state and city blank. If either is filled the
        // card is skipped, which matches clearCardNotifications deleting stored card 7 in that
        // case.
        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings() && (SessionAccess.getSessionSettings().getState() == null || SessionAccess.getSessionSettings().getState().isEmpty()) && (SessionAccess.getSessionSettings().getCity() == null || SessionAccess.getSessionSettings().getCity().isEmpty())) {
            cardItems.add(new CardItem(7, 2));
        }
        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings() && (SessionAccess.getSessionSettings().getSecondaryEmail() == null || SessionAccess.getSessionSettings().getSecondaryEmail().isEmpty()) && (SessionAccess.getSessionSettings().getNotes() == null || SessionAccess.getSessionSettings().getNotes().isEmpty())) {
            cardItems.add(new CardItem(2, 3));
        }
        cardItems.add(new CardItem(1, 4));

        // A missing savings card is treated the same as one without an RxId.
        SavingsCardData sc = SavingsCardDao.getCard();
        if (sc == null || sc.getRxId() == null || sc.getRxId().isEmpty()) {
            cardItems.add(new CardItem(6, 5));
        }

        persistCardsG(cardItems);

        return cardItems;
    }

    /**
     * Starting-dose ranges outside the office: 0-6 gives the variant-B first list, 7-62 and 70 up
     * the basic list, and 63-69 list A through buildVariantBCards. Day 7, for example, goes
     * straight to the basic list; there is no counterpart of the office family's 7-13 list.
     */
    private static List<CardItem> buildCardsVariantB(CardStatus status) {
        if (status.getStartingDoseDayCount() < 7) {
            return buildVariantBFirstCards();
        } else if (status.getStartingDoseDayCount() < 63) {
            return buildBasicCardsC();
        } else if (status.getStartingDoseDayCount() < 70) {
            return buildVariantBCards();
        }
        return buildBasicCardsC();
    }

    private static List<CardItem> buildVariantBCards() {
        return buildInfusionCardsA();
    }

    private static List<CardItem> buildVariantBFirstCards() {
        List<CardItem> cardItems = new ArrayList<>();
        addUpdateInjectionCard(cardItems);
        addLoginCountCard(cardItems);
        addDosageCards(cardItems);
        cardItems.add(new CardItem(9, 2));
        cardItems.add(new CardItem(3, 3));
        cardItems.add(new CardItem(11, 4));
        cardItems.add(new CardItem(5, 5));

        persistCardsH(cardItems);
        return cardItems;
    }

    private static List<CardItem> buildBasicCardsC() {
        return buildBasicCards();
    }

    /**
     * Outside-office counterpart of buildNewUserInfusionCards. Card 2 joins only when secondary
     * email and notes are both blank, so the list holds four or five fixed cards.
     */
    private static List<CardItem> buildNewUserCardsB() {
        List<CardItem> cardItems = new ArrayList<>();
        addUpdateInjectionCard(cardItems);
        addLoginCountCard(cardItems);
        addDosageCards(cardItems);
        cardItems.add(new CardItem(14, 2));
        cardItems.add(new CardItem(9, 3));
        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings() && (SessionAccess.getSessionSettings().getSecondaryEmail() == null || SessionAccess.getSessionSettings().getSecondaryEmail().isEmpty()) && (SessionAccess.getSessionSettings().getNotes() == null || SessionAccess.getSessionSettings().getNotes().isEmpty())) {
            cardItems.add(new CardItem(2, 4));
        }
        cardItems.add(new CardItem(3, 5));
        cardItems.add(new CardItem(5, 6));

        persistCardsI(cardItems);

        return cardItems;
    }

    /**
     * Maintenance-dose ranges outside the office: 0-6 gives the day-1 list, 7-20 the week-2 list,
     * 21-34 basic, 35-41 the OBI follow-up list, and 42 and up basic. For example, day 38 gives
     * the follow-up list with fixed cards 3, 4 and 5.
     */
    private static List<CardItem> buildCardsByDaysVariant(CardStatus status) {
        if (status.getMaintenanceDoseDayCount() < 7) {
            return buildDay1Cards();
        } else if (status.getMaintenanceDoseDayCount() < 21) {
            return buildWeek2Cards();
        } else if (status.getMaintenanceDoseDayCount() < 28) {
            return buildBasicCards();
        } else if (status.getMaintenanceDoseDayCount() < 35) {
            return buildBasicCards();
        } else if (status.getMaintenanceDoseDayCount() < 42) {
            return buildObiFollowUpCards();
        }
        return buildBasicCards();
    }

    /**
     * Shared by both maintenance families for days 0-6.
     */
    private static List<CardItem> buildDay1Cards() {
        List<CardItem> cardItems = new ArrayList<>();
        addUpdateInjectionCard(cardItems);
        addLoginCountCard(cardItems);
        addDosageCards(cardItems);
        cardItems.add(new CardItem(9, 2));
        cardItems.add(new CardItem(3, 3));
        cardItems.add(new CardItem(11, 4));

        persistCardsJ(cardItems);

        return cardItems;
    }

    private static List<CardItem> buildWeek2Cards() {
        List<CardItem> cardItems = new ArrayList<>();
        addUpdateInjectionCard(cardItems);
        addLoginCountCard(cardItems);
        addDosageCards(cardItems);
        cardItems.add(new CardItem(14, 2));
        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings() && (SessionAccess.getSessionSettings().getSecondaryEmail() == null || SessionAccess.getSessionSettings().getSecondaryEmail().isEmpty()) && (SessionAccess.getSessionSettings().getNotes() == null || SessionAccess.getSessionSettings().getNotes().isEmpty())) {
            cardItems.add(new CardItem(2, 3));
        }
        cardItems.add(new CardItem(3, 4));
        cardItems.add(new CardItem(11, 5));

        persistCardsK(cardItems);
        return cardItems;
    }

    private static List<CardItem> buildObiFollowUpCards() {
        List<CardItem> cardItems = new ArrayList<>();
        addUpdateInjectionCard(cardItems);
        addLoginCountCard(cardItems);
        addDosageCards(cardItems);
        cardItems.add(new CardItem(3, 2));
        cardItems.add(new CardItem(4, 3));
        cardItems.add(new CardItem(5, 4));

        persistCardsL(cardItems);

        return cardItems;
    }

    /**
     * Smallest status list: after the optional cards it has only cards 11 and 3. Many day ranges
     * in both families fall back to it.
     */
    private static List<CardItem> buildBasicCards() {
        List<CardItem> cardItems = new ArrayList<>();
        addUpdateInjectionCard(cardItems);
        addLoginCountCard(cardItems);
        addDosageCards(cardItems);
        cardItems.add(new CardItem(11, 2));
        cardItems.add(new CardItem(3, 3));

        persistCardsM(cardItems);
        return cardItems;
    }

    /**
     * Days 0-6, the first range every day-based builder uses.
     */
    private static boolean isFirstWeek(int dayCount) {
        return dayCount < 7;
    }

    /**
     * Days 7-20, a fourteen-day span matching the 7 and 21 boundaries of the maintenance-day
     * builders.
     */
    private static boolean isSecondWeek(int dayCount) {
        return dayCount >= 7 && dayCount < 21;
    }

    /**
     * Each persistCards helper makes the same replaceAllCards call, so the stored set becomes the
     * list just built, whichever builder produced it.
     */
    private static void persistCardsA(List<CardItem> list) {
        CardsAccessDao.replaceAllCards(list);
    }

    private static void persistCardsB(List<CardItem> list) {
        CardsAccessDao.replaceAllCards(list);
    }

    private static void persistCardsC(List<CardItem> list) {
        CardsAccessDao.replaceAllCards(list);
    }

    private static void persistCardsD(List<CardItem> list) {
        CardsAccessDao.replaceAllCards(list);
    }

    private static void persistCardsE(List<CardItem> list) {
        CardsAccessDao.replaceAllCards(list);
    }

    private static void persistCardsF(List<CardItem> list) {
        CardsAccessDao.replaceAllCards(list);
    }

    private static void persistCardsG(List<CardItem> list) {
        CardsAccessDao.replaceAllCards(list);
    }

    private static void persistCardsH(List<CardItem> list) {
        CardsAccessDao.replaceAllCards(list);
    }

    private static void persistCardsI(List<CardItem> list) {
        CardsAccessDao.replaceAllCards(list);
    }

    /**
     * Appends the dosage card matching the prescribed strength ("60" or "120").
     */
    private static void addDosageCards(List<CardItem> cardItems) {
        if (cardItems == null) {
            cardItems = new ArrayList<>();
        }

        // Nothing is added without a session that has settings, and nothing when the strength
        // matches neither value.
        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings()) {
            if ("60".equals(SessionAccess.getSessionSettings().getStrength())) {
                cardItems.add(new CardItem(15, 1));
            } else if ("120".equals(AppController.getInstance().getPatientData().getStrength())) {
                cardItems.add(new CardItem(16, 1));
            }
        }
    }

    private static void persistCardsJ(List<CardItem> list) {
        CardsAccessDao.replaceAllCards(list);
    }

    /**
     * Inserts the dosage card matching the prescribed strength after the
     * greeting card and the login count card, when those are present.
     */
    private static void insertDosageCardsAt(List<CardItem> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        // Index rules, e.g. ids [0, 17, ...] give 2, [0, 21, ...] give 1, [17, ...] give 1,
        // and [21, ...] or an empty list give 0.
        int insertIdx = 0;
        if (list.size() > 0 && list.get(0).getCardId() == 0) {
            insertIdx = 1; // right after greeting
            if (list.size() > 1 && list.get(1).getCardId() == 17) {
                insertIdx = 2; // after login count card
            }
        } else if (list.size() > 0 && list.get(0).getCardId() == 17) {
            insertIdx = 1;
        }

        // Same strength rules as addDosageCards, but the card is inserted at the computed index
        // instead of appended. If neither strength matches, the list is left unchanged.
        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings()) {
            if ("60".equals(SessionAccess.getSessionSettings().getStrength())) {
                list.add(insertIdx, new CardItem(15, 1));
            } else if ("120".equals(AppController.getInstance().getPatientData().getStrength())) {
                list.add(insertIdx, new CardItem(16, 1));
            }
        }
    }

    private static void persistCardsK(List<CardItem> list) {
        CardsAccessDao.replaceAllCards(list);
    }

    /**
     * Appends a login count card when no savings data is present and the
     * login count is 1 or 2 for existing users, or 4 or 5 for new users.
     */
    private static void addLoginCountCard(List<CardItem> cardItems) {
        if (cardItems == null) {
            cardItems = new ArrayList<>();
        }

        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings()) {
            boolean hasSavings = hasSavingsData();
            // Both prefs fall back to defaults when absent (false and 0), so a user with no stored
            // login count never gets the card.
            boolean isNewUser = EncryptedPrefsManager.getInstance().getBooleanObject("risa_new_user", Boolean.FALSE);
            int loginCount = EncryptedPrefsManager.getInstance().getInt("risa_login_count_oe", 0);

            // Example: an existing user with no savings data and login count 2 qualifies. Count 3
            // adds nothing, and neither does any count once hasSavingsData is true. A new user
            // needs count 4 or 5 instead.
            if (!hasSavings && ((!isNewUser && (1 == loginCount || 2 == loginCount)) || (isNewUser && (4 == loginCount || 5 == loginCount)))) {
                CardItem lcItem = new CardItem(17, 0);
                // Kind 1 marks the first qualifying count (1, or 4 for new users) and kind 2 the
                // second (2 or 5).
                if ((!isNewUser && 1 == loginCount) || (isNewUser && 4 == loginCount)) {
                    lcItem.setKind(1);
                } else {
                    lcItem.setKind(2);
                }
                cardItems.add(lcItem);
            }
        }
    }

    private static void persistCardsL(List<CardItem> list) {
        CardsAccessDao.replaceAllCards(list);
    }

    /**
     * Inserts a login count card right after the greeting card, or at the
     * start when there is no greeting card.
     */
    private static void insertLoginCountCardAt(List<CardItem> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        // buildOnboardingCards puts card 0 first, so when onboarding ran, the login count card
        // follows it. Otherwise the card goes to the front, ahead of the stage cards.
        int insertIdx = (list.size() > 0 && list.get(0).getCardId() == 0) ? 1 : 0;

        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings()) {
            boolean hasSavings = hasSavingsData();
            boolean isNewUser = EncryptedPrefsManager.getInstance().getBooleanObject("risa_new_user", Boolean.FALSE);
            int loginCount = EncryptedPrefsManager.getInstance().getInt("risa_login_count_oe", 0);

            // Same eligibility and kind rules as addLoginCountCard; only the placement differs.
            if (!hasSavings && ((!isNewUser && (1 == loginCount || 2 == loginCount)) || (isNewUser && (4 == loginCount || 5 == loginCount)))) {
                CardItem lcItem = new CardItem(17, 0);
                if ((!isNewUser && 1 == loginCount) || (isNewUser && 4 == loginCount)) {
                    lcItem.setKind(1);
                } else {
                    lcItem.setKind(2);
                }
                list.add(insertIdx, lcItem);
            }
        }
    }

    private static void persistCardsM(List<CardItem> list) {
        CardsAccessDao.replaceAllCards(list);
    }

    /**
     * Adds an update injection card if it is eligible, not yet shown and not excluded.
     */
    private static void addUpdateInjectionCard(List<CardItem> cardItems) {
        if (cardItems == null) {
            cardItems = new ArrayList<>();
        }

        // Both flags default to false, so the card is added only when eligible is stored as true.
        // Nothing in this class stores either flag.
        boolean alreadyShown = EncryptedPrefsManager.getInstance().getBooleanObject("update_injection_card_shown", Boolean.FALSE);
        boolean eligible = EncryptedPrefsManager.getInstance().getBooleanObject("update_injection_card_eligible", Boolean.FALSE);
        if (!alreadyShown && DoseCycleCalculator.isNotExcluded() && eligible) {
            cardItems.add(new CardItem(18, -1));
        }
    }

    private static void persistCardsN(List<CardItem> list) {
        CardsAccessDao.replaceAllCards(list);
    }

    /**
     * Removes stored cards the profile no longer calls for. Card 7 goes once state or city is
     * filled, card 2 once secondary email or notes is filled, and card 29 once alternate phone,
     * phone number or address line is filled. These are the inverses of the conditions under which
     * buildOnboardingCards and buildNoStatusCards add these cards. As a result, earlier stored
     * cards drop out on the reuse path without a rebuild.
     */
    private static void clearCardNotifications() {
        // Returns early when there is no session or the session has no settings.
        if (!SessionAccess.hasSession() || SessionAccess.getSessionSettings() == null) {
            return;
        }
        PrescriptionDetails pd = SessionAccess.getSessionSettings();
        if (((pd.getState() != null && !pd.getState().isEmpty()) || (pd.getCity() != null && !pd.getCity().isEmpty()))) {
            CardsAccessDao.deleteCardsOfType(7);
        }

        if ((pd.getSecondaryEmail() != null && !pd.getSecondaryEmail().isEmpty()) || (pd.getNotes() != null && !pd.getNotes().isEmpty())) {
            CardsAccessDao.deleteCardsOfType(2);
        }

        if ((pd.getAlternatePhone() != null && !pd.getAlternatePhone().isEmpty()) || (pd.getPhoneNumber() != null && !pd.getPhoneNumber().isEmpty()) || (pd.getAddressLine() != null && !pd.getAddressLine().isEmpty())) {
            CardsAccessDao.deleteCardsOfType(29);
        }
    }

    /**
     * Computes and persists the card list for the current infusion stage.
     * Does not use CardStatus.
     */
    public static List<CardItem> buildCardsForCurrentPhase() {
        // Empties the table before building. The finished list is written by persistCardsN at the
        // end, so nothing from the previous stage survives.
        CardsAccessDao.deleteAllCards();

        // Compared by enum name against the RisaConstants.InfusionStage names in the chain below.
        String state = DoseCycleCalculator.getDoseState().name();
        boolean isNewUser = EncryptedPrefsManager.getInstance().getBooleanObject("risa_new_user", Boolean.FALSE);
        boolean isSetupCardsDone = EncryptedPrefsManager.getInstance().getBooleanObject("pref_cd_is_setup_cards_shown", Boolean.FALSE);
        List<CardItem> cards = new ArrayList<>();
        // Onboarding cards come first and only once: the flag is set right after, so a new user's
        // next rebuild starts straight with the stage cards. Users without the new-user flag never
        // get them.
        if (isNewUser && !isSetupCardsDone) {
            cards.addAll(buildOnboardingCards());
            EncryptedPrefsManager.getInstance().putBoolean("pref_cd_is_setup_cards_shown", true);
        }

        // A stage matching none of these branches leaves only the onboarding, login count and
        // dosage cards, if any apply.
        if (state.equals(RisaConstants.InfusionStage.UN_SURE.name())) {
            cards.addAll(buildUnsureCards());
        } else if (state.equals(RisaConstants.InfusionStage.PRE_INFUSION1.name())) {
            cards.addAll(buildPreInfusion1Cards());
        } else if (state.equals(RisaConstants.InfusionStage.INFUSION1.name())
                || state.equals(RisaConstants.InfusionStage.INFUSION2.name())
                || state.equals(RisaConstants.InfusionStage.INFUSION3.name())) {
            cards.addAll(buildSetupCards());
        } else if (state.equals(RisaConstants.InfusionStage.PRE_INFUSION2.name())
                || state.equals(RisaConstants.InfusionStage.PRE_INFUSION3.name())) {
            cards.addAll(buildPreInfusion2Cards());
        } else if (state.equals(RisaConstants.InfusionStage.PRE_OBI1.name())) {
            cards.addAll(buildPreObi1Cards());
        } else if (state.equals(RisaConstants.InfusionStage.OBI1.name())) {
            // Stores the current week difference so getCards can tell when the week moves on
            // during OBI and rebuild.
            EncryptedPrefsManager.getInstance().putInt("obi_current_date", DoseCycleCalculator.getWeekDifference());
            cards.addAll(buildObi1Cards());
        } else if (state.equals(RisaConstants.InfusionStage.PRE_OBI.name())) {
            cards.addAll(buildPreObiCards());
        } else if (state.equals(RisaConstants.InfusionStage.OBI.name())) {
            EncryptedPrefsManager.getInstance().putInt("obi_current_date", DoseCycleCalculator.getWeekDifference());
            cards.addAll(buildObiCards());
        }

        insertLoginCountCardAt(cards);
        // Runs after insertLoginCountCardAt on purpose: the dosage card's index is found by
        // looking for the login count card (id 17) at index 0 or 1, so swapping these calls would
        // put the dosage card ahead of the login count card.
        insertDosageCardsAt(cards);

        // Stored before it is returned, so home's next read of the pending cards finds it.
        persistCardsN(cards);

        // Saved after the cards are stored. getCards compares it with the live stage to choose
        // between reuse and rebuild.
        EncryptedPrefsManager.getInstance().putEncryptedString("pref_cd_card_logic_status", state);
        return cards;
    }

    public static List<CardItem> getCards() {
        // Enum names are never empty, so when nothing is stored the empty default cannot match
        // premState and the call rebuilds.
        String logicStatus = EncryptedPrefsManager.getInstance().getDecryptedString("pref_cd_card_logic_status", "");
        String premState = DoseCycleCalculator.getDoseState().name();

        // Runs before any branch below reads the pending cards.
        CardsAccessDao.resetExpiredCards();

        // Stored as an int and widened to long here, then compared with getWeekDifference in the
        // OBI branch.
        long currentDateValue = EncryptedPrefsManager.getInstance().getInt("obi_current_date", 0);

        if (logicStatus.equals(premState)) {
            clearCardNotifications();

            List<CardItem> cards = new ArrayList<>();
            // In OBI stages, the week stored at the last rebuild is checked against the current
            // one. In the same week, if "obi_date" also equals it and "obi_date_changed" is true,
            // card 30 is placed ahead of the pending cards; if "obi_date" differs, the flag is
            // reset. In a different week (for example stored 3, current 4) the list is rebuilt,
            // which stores 4.
            if (premState.equals(RisaConstants.InfusionStage.OBI.name()) || premState.equals(RisaConstants.InfusionStage.OBI1.name())) {

                long dateValue = EncryptedPrefsManager.getInstance().getInt("obi_date", 0);
                if (currentDateValue == DoseCycleCalculator.getWeekDifference()) {
                    if (dateValue == DoseCycleCalculator.getWeekDifference()) {
                        boolean confirmed = EncryptedPrefsManager.getInstance().getBooleanObject("obi_date_changed", Boolean.FALSE);
                        if (confirmed) {
                            // Not stored; it is built fresh on each call for as long as the flag
                            // stays true.
                            CardItem card = new CardItem(30, 73);
                            cards.add(card);
                        }
                    } else {
                        EncryptedPrefsManager.getInstance().putBoolean("obi_date_changed", false);
                    }
                } else {
                    // The return value is unused; the rebuilt list reaches the caller through
                    // getPendingCards below.
                    buildCardsForCurrentPhase();
                }
            }
            // Reuse path: the stored pending cards, after any card 30 added above.
            cards.addAll(CardsAccessDao.getPendingCards());
            return cards;
        }

        // The stage changed or was never saved, so rebuild and return the fresh list directly.
        return buildCardsForCurrentPhase();
    }

    /**
     * A savings card whose status flag is set counts as savings data on its own. Otherwise, or
     * when there is no savings card, the result is whether the patient data's route is non-null.
     */
    private static boolean hasSavingsData() {
        boolean prefsSet = AppController.getInstance().getPatientData().getRoute() != null;

        SavingsCardData sc = SavingsCardDao.getCard();
        if (sc != null) {
            return !sc.isSavingCardStatus() ? prefsSet : true;
        }

        return prefsSet;
    }

    public static List<CardItem> getCardsForCurrentState() {
        // Null until a status has been saved, which forces a rebuild on first use.
        CardStatus oldStatus = CardStatusAccessDao.getCardStatus();
        CardStatus currStatus = DoseCycleCalculator.computeDoseStatus();

        // First reuse case: same office flag and dates, both cycle flags set in the old and new
        // status, starting-dose count within days 0-6 for both, and old maintenance count within
        // days 7-20. Both reuse branches save the new status, reset expired cards and return the
        // stored pending cards without rebuilding.
        if (oldStatus != null && oldStatus.getInjectOffice() == currStatus.getInjectOffice() && oldStatus.isMaintenanceDoseCycle() && currStatus.isMaintenanceDoseCycle() && oldStatus.isStartingDoseCycle() && currStatus.isStartingDoseCycle() && oldStatus.getStartingDoseCycleDate() == currStatus.getStartingDoseCycleDate() && oldStatus.getMaintenanceDoseCycleDate() == currStatus.getMaintenanceDoseCycleDate() && isFirstWeek(currStatus.getStartingDoseDayCount()) && isFirstWeek(oldStatus.getStartingDoseDayCount()) && isSecondWeek(oldStatus.getMaintenanceDoseDayCount())) {
            CardStatusAccessDao.saveCardStatus(currStatus);
            CardsAccessDao.resetExpiredCards();
            return CardsAccessDao.getPendingCards();
        } else if (oldStatus != null && oldStatus.getInjectOffice() == currStatus.getInjectOffice() && oldStatus.isMaintenanceDoseCycle() == currStatus.isMaintenanceDoseCycle() && oldStatus.isStartingDoseCycle() == currStatus.isStartingDoseCycle() && oldStatus.getStartingDoseCycleDate() == currStatus.getStartingDoseCycleDate() && oldStatus.getMaintenanceDoseCycleDate() == currStatus.getMaintenanceDoseCycleDate() && (oldStatus.getMaintenanceDoseDayCount() / 7) == (currStatus.getMaintenanceDoseDayCount() / 7) && (oldStatus.getStartingDoseDayCount() / 7) == (currStatus.getStartingDoseDayCount() / 7)) {
            // Second reuse case: flags and dates unchanged and both day counts in the same 7-day
            // bucket by integer division. Example: maintenance days 9 and 13 both give 1 and
            // reuse; days 13 and 14 give 1 and 2 and rebuild. Every day boundary the builders use
            // is a multiple of 7, so counts in one bucket select the same builder.
            CardStatusAccessDao.saveCardStatus(currStatus);
            CardsAccessDao.resetExpiredCards();
            return CardsAccessDao.getPendingCards();
        }


        // Saved before building, so the next call compares against this status.
        CardStatusAccessDao.saveCardStatus(currStatus);
        return buildCardsForStatus(currStatus);
    }

    /**
     * Used for the three infusion stages: cards 21, 23 and 3.
     */
    private static List<CardItem> buildSetupCards() {
        List<CardItem> cardItems = new ArrayList<>();
        cardItems.add(new CardItem(21, DEFAULT_POSITION));
        cardItems.add(new CardItem(23, 7));
        cardItems.add(new CardItem(3, 8));
        return cardItems;
    }

    /**
     * Card 0 leads with second argument -1. Cards 7, 2 and 29 each need all of their paired
     * session fields null or empty, and card 1 closes the list.
     */
    private static List<CardItem> buildOnboardingCards() {
        List<CardItem> cardItems = new ArrayList<>();

        cardItems.add(new CardItem(0, -1));

        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings() && (SessionAccess.getSessionSettings().getState() == null || SessionAccess.getSessionSettings().getState().isEmpty()) && (SessionAccess.getSessionSettings().getCity() == null || SessionAccess.getSessionSettings().getCity().isEmpty())) {
            cardItems.add(new CardItem(7, 2));
        }

        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings() && (SessionAccess.getSessionSettings().getSecondaryEmail() == null || SessionAccess.getSessionSettings().getSecondaryEmail().isEmpty()) && (SessionAccess.getSessionSettings().getNotes() == null || SessionAccess.getSessionSettings().getNotes().isEmpty())) {
            cardItems.add(new CardItem(2, 3));
        }

        // Card 29 needs all three of alternate phone, phone number and address line blank, whereas
        // cards 7 and 2 check two fields each.
        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings() && ((SessionAccess.getSessionSettings().getAlternatePhone() == null || SessionAccess.getSessionSettings().getAlternatePhone().isEmpty()) && (SessionAccess.getSessionSettings().getPhoneNumber() == null || SessionAccess.getSessionSettings().getPhoneNumber().isEmpty()) && (SessionAccess.getSessionSettings().getAddressLine() == null || SessionAccess.getSessionSettings().getAddressLine().isEmpty()))) {
            cardItems.add(new CardItem(29, 4));
        }

        cardItems.add(new CardItem(1, 5));
        return cardItems;
    }

    /**
     * Same as buildObiCards plus card 22 placed between cards 24 and 3.
     */
    private static List<CardItem> buildObi1Cards() {
        List<CardItem> cardItems = new ArrayList<>();
        cardItems.add(new CardItem(24, DEFAULT_POSITION));
        cardItems.add(new CardItem(22, 7));
        cardItems.add(new CardItem(3, 8));
        return cardItems;
    }

    private static List<CardItem> buildObiCards() {
        List<CardItem> cardItems = new ArrayList<>();
        cardItems.add(new CardItem(24, DEFAULT_POSITION));
        cardItems.add(new CardItem(3, 7));
        return cardItems;
    }
}
