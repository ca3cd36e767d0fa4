/*
 * Maps each binding variable name to a distinct int that ViewDataBinding.setVariable takes as its
 * first argument, as DiagnosisCardAdapter does with BR.codevalue. The values run from 0 for _all
 * to 81 with no gaps or repeats, so each id names exactly one variable. The fields are
 * compile-time constants, so Java callers have the number inlined into their own code.
 */
package com.dorviza.patientapp;

public class BR {
  /**
   * By data binding convention, id 0 stands for all properties at once rather than for a single
   * variable.
   */
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int addressLine = 2;

  public static final int addressLine2 = 3;

  public static final int ambassadorInitialLastName = 4;

  public static final int city = 5;

  public static final int codeValueName = 6;

  /**
   * DiagnosisCardAdapter sets this to each CodeValue before executePendingBindings; codeValueName,
   * at 6, is a separate id.
   */
  public static final int codevalue = 7;

  public static final int confirmation = 8;

  public static final int createdDate = 9;

  public static final int data = 10;

  public static final int dataModel = 11;

  public static final int description = 12;

  public static final int diagnosisName = 13;

  public static final int diagnosisSecondary = 14;

  public static final int dismiss = 15;

  public static final int dob = 16;

  public static final int email = 17;

  public static final int emailAddress = 18;

  public static final int firstName = 19;

  public static final int gender = 20;

  public static final int genderIdentity = 21;

  public static final int hLinkPatientId = 22;

  public static final int handler = 23;

  public static final int handlers = 24;

  public static final int hasAmbassadorInfo = 25;

  public static final int indication = 26;

  public static final int injectedDate = 27;

  public static final int isEditMode = 28;

  public static final int isMale = 29;

  public static final int lastName = 30;

  public static final int lengthOfTherapyFrom = 31;

  public static final int lengthOfTherapyFromMills = 32;

  public static final int marketingOptIn = 33;

  public static final int middleName = 34;

  public static final int garnoVio = 35;

  public static final int name = 36;

  public static final int patient = 37;

  public static final int patientData = 38;

  public static final int patientFirstName = 39;

  public static final int patientLastName = 40;

  public static final int phone = 41;

  public static final int phoneNumber = 42;

  public static final int presenter = 43;

  public static final int questions = 44;

  public static final int reminderType = 45;

  public static final int risaDiagnosisName = 46;

  public static final int savedCardData = 47;

  public static final int screenLoadedFor = 48;

  public static final int searchModel = 49;

  public static final int securityPin = 50;

  public static final int selectedScreensList = 51;

  public static final int showCdView = 52;

  public static final int showSavingsCard = 53;

  public static final int showVirtualSavingsCard = 54;

  public static final int state = 55;

  public static final int subscription = 56;

  public static final int upaDiagnosisName = 57;

  public static final int upadacPatientMainDetails = 58;

  public static final int viewModel = 59;

  public static final int zip = 60;

  /**
   * Ids 61 to 81 continue after zip (60), in alphabetical order of their names.
   */
  public static final int accountStatus = 61;

  public static final int birthDate = 62;

  public static final int covered = 63;

  public static final int daysSupply = 64;

  public static final int deliveryDate = 65;

  public static final int dosageUnit = 66;

  public static final int drugName = 67;

  public static final int fillDate = 68;

  public static final int formattedPhone = 69;

  public static final int fullName = 70;

  public static final int lastDispensed = 71;

  public static final int lastStatusCode = 72;

  public static final int maxRefills = 73;

  public static final int medicationName = 74;

  public static final int nextRefillDate = 75;

  public static final int nickname = 76;

  public static final int pharmacyId = 77;

  public static final int quantityDispensed = 78;

  public static final int status = 79;

  public static final int statusCode = 80;

  /**
   * This is the highest id; a new name needs an unused value such as 82, so that no two names
   * share an id.
   */
  public static final int statusText = 81;
}
