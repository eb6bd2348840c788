package app.resources;

/**
 * View id constants for the layout slots, life level screens, loading views,
 * login modals and loot boxes.
 */
public final class ViewIds {

    // Layout slots
    public static final int layoutSlotLeft;
    public static final int layoutSlotRight;
    public static final int layoutSlotCrystalLeft;
    public static final int layoutSlotCrystalMiddle;
    public static final int layoutSlotCrystalMiddleSlot;
    public static final int layoutSlotCrystalRight;
    public static final int layoutSlotArtifactLine1 = 2131231940;
    public static final int layoutSlotArtifactLine2 = 2131231941;
    public static final int layoutSlotArtifactMiddle;
    public static final int layoutSlotArtifactRight;

    public static final int left = 2131231950;

    // Life level screen
    public static final int telvoMexFragment = 2131231957;
    public static final int telvoMexRatingContainer;
    public static final int telvoMexRatingLabel = 2131231968;
    public static final int telvoMexRatingBar;
    public static final int telvoMexRatingText1 = 2131231969;
    public static final int telvoMexRatingText2 = 2131231970;
    public static final int telvoMexRatingText3 = 2131231971;
    public static final int telvoMexRatingText4 = 2131231972;
    public static final int telvoMexRatingText5 = 2131231973;

    public static final int telvoMexSaveItemContainer = 2131231976;
    public static final int telvoMexSaveItemLabel = 2131231977;
    public static final int telvoMexSaveItemTime = 2131231979;
    public static final int telvoMexSaveItemLine = 2131231978;
    public static final int telvoMexSaveItemArrow = 2131231975;

    public static final int telvoMexBlock;
    public static final int telvoMexBlockIcon;
    public static final int telvoMexBlockLabel = 2131231953;

    public static final int telvoMexMotivationBlock = 2131231958;
    public static final int telvoMexMotivationLabel = 2131231960;
    public static final int telvoMexMotivationMethodText1;
    public static final int telvoMexMotivationMethodText2;
    public static final int telvoMexMotivationMethod1;
    public static final int telvoMexMotivationMethod2;
    public static final int telvoMexMotivationTopBorderLine = 2131231965;
    public static final int telvoMexMotivationBottomBorderLine = 2131231959;

    public static final int telvoMexBtn;
    public static final int telvoMexBtnTextIcon;
    public static final int telvoMexBtnText = 2131231955;

    public static final int telvoMexScroll;
    public static final int telvoMexResultRecycler;
    public static final int telvoMexSaveStepItem6Container;
    public static final int telvoMexSaveStepItem6ContainerOpen;
    public static final int telvoMexSaveStepItem6Label = 2131232035;
    public static final int telvoMexSaveStepItem6Icon;
    public static final int telvoMexSaveStepItem6System3;
    public static final int telvoMexSaveStepItem6System4;
    public static final int telvoMexSaveStepItem6Description;
    public static final int telvoMexSaveStepItem6LineSeparate;
    public static final int telvoMexSaveStepItem6Arrow;
    public static final int telvoMexSaveStepItem6ArrowImg;
    public static final int telvoMexSaveStepItem5Container;
    public static final int telvoMexSaveStepItem5ContainerOpen;
    public static final int telvoMexSaveStepItem5Label = 2131232026;
    public static final int telvoMexSaveStepItem5Icon;
    public static final int telvoMexSaveStepItem5System5;
    public static final int telvoMexSaveStepItem5Description;
    public static final int telvoMexSaveStepItem5DescriptionEdit;
    public static final int telvoMexSaveStepSystem9LineSeparate;
    public static final int telvoMexSaveStepItem5LineSeparate;
    public static final int telvoMexSaveStepSystem9;
    public static final int telvoMexSaveStepItem5Arrow;
    public static final int telvoMexSaveStepItem5ArrowImg;
    public static final int telvoMexSaveStepItem4Container;
    public static final int telvoMexSaveStepItem4ContainerOpen;
    public static final int telvoMexSaveStepItem4Label = 2131232016;
    public static final int telvoMexSaveStepItem4Icon;
    public static final int telvoMexSaveStepItem4System6;
    public static final int telvoMexSaveStepItem4Description;
    public static final int telvoMexSaveStepItem4DescriptionEdit;
    public static final int telvoMexSaveStepItem4LineSeparate;
    public static final int telvoMexSaveStepItem4Arrow;
    public static final int telvoMexSaveStepItem4ArrowImg;
    public static final int telvoMexSaveStepItem3Container;
    public static final int telvoMexSaveStepItem3ContainerOpen;
    public static final int telvoMexSaveStepItem3Label = 2131232006;
    public static final int telvoMexSaveStepItem3Icon;
    public static final int telvoMexSaveStepItem3System7;
    public static final int telvoMexSaveStepItem3Description;
    public static final int telvoMexSaveStepItem3DescriptionEdit;
    public static final int telvoMexSaveStepItem3LineSeparate;
    public static final int telvoMexSaveStepSystem10;
    public static final int telvoMexSaveStepItem3Arrow;
    public static final int telvoMexSaveStepItem3ArrowImg;
    public static final int telvoMexSaveStepItem2Container;
    public static final int telvoMexSaveStepItem2ContainerOpen;
    public static final int telvoMexSaveStepItem2Label = 2131231996;
    public static final int telvoMexSaveStepItem2Icon;
    public static final int telvoMexSaveStepItem2System8;
    public static final int telvoMexSaveStepItem2Description;
    public static final int telvoMexSaveStepItem2DescriptionEdit;
    public static final int telvoMexSaveStepItem2LineSeparate;
    public static final int telvoMexSaveStepItem2Arrow;
    public static final int telvoMexSaveStepItem2ArrowImg;
    public static final int telvoMexSaveStepItem1Container;
    public static final int telvoMexSaveStepItem1ContainerOpen;
    public static final int telvoMexSaveStepItem1Label = 2131231987;
    public static final int telvoMexSaveStepItem1Icon;
    public static final int telvoMexStepSaveTop;
    public static final int telvoMexSaveStepItem1DescriptionEdit;
    public static final int telvoMexSaveStepItem1Description;
    public static final int telvoMexSaveStepItem1LineSeparate;
    public static final int telvoMexSaveStepItem1Arrow;
    public static final int telvoMexSaveStepItem1ArrowImg;

    public static final int telvoMexStep2SaveBtn;
    public static final int telvoMexStep2SaveBtnText = 2131232044;
    public static final int telvoMexStep3SaveBtn;
    public static final int telvoMexStep3SaveBtnText = 2131232046;
    public static final int telvoMexStep4SaveBtn;
    public static final int telvoMexStep4SaveBtnText = 2131232048;
    public static final int telvoMexStep5SaveBtn;
    public static final int telvoMexStep5SaveBtnText = 2131232050;
    public static final int telvoMexStep6SaveBtn;
    public static final int telvoMexStep6SaveBtnText = 2131232052;

    // Life level views
    public static final int telvoMexStepFragment = 2131232057;
    public static final int telvoMexStepRootView;

    public static final int telvoMexStepBtn;
    public static final int telvoMexStepBtnTextIcon;
    public static final int telvoMexStepBtnText;

    public static final int telvoMexStepDescription;

    public static final int telvoMexStepHeaderBlockSplit;
    public static final int telvoMexStepHeaderBlockIcon;
    public static final int telvoMexStepHeaderBlockLabel;
    public static final int telvoMexStepHeaderBlock;

    public static final int telvoMexStepInfo;
    public static final int telvoMexTextInfo;

    public static final int telvoMexStepTop;
    public static final int telvoMexStepInput;
    public static final int telvoMexStepScroll;

    public static final int telvoMexStepSaveFragment = 2131232069;
    public static final int telvoMexStepSaveRootView;
    public static final int telvoMexStepSaveScroll;
    public static final int telvoMexStepSaveBtn;
    public static final int telvoMexStepSaveBtnText = 2131232066;

    public static final int telvoMexStepSaveDoneBtn;
    public static final int telvoMexStepSaveDoneBtnText = 2131232068;

    // Life level step view 1
    public static final int telvoMexStepViewFragment = 2131232079;
    public static final int telvoMexStepViewRootView;
    public static final int telvoMexStepViewScroll;
    public static final int telvoMexStepViewBtnBack;
    public static final int telvoMexStepViewBtnBackText = 2131232076;
    public static final int telvoMexStepViewBtnEditIcon;
    public static final int telvoMexStepViewBtnEditIconImg;
    public static final int telvoMexStepViewRemove;

    public static final int telvoMexStepViewHeaderBlock;
    public static final int telvoMexStepViewLabelHeaderBlock;
    public static final int telvoMexStepViewTimeHeaderBlock;

    public static final int telvoMexStepViewItem1Container = 2131232083;
    public static final int telvoMexStepViewItem1ContainerOpen;
    public static final int telvoMexStepViewItem1Label = 2131232092;
    public static final int telvoMexStepViewItem1Icon;
    public static final int telvoMexStepViewItem1Edit;
    public static final int telvoMexStepViewItem1EditImg;
    public static final int telvoMexStepViewItem1DescriptionEdit;
    public static final int telvoMexStepViewItem1DescriptionEditBtn;
    public static final int telvoMexStepViewItem1DescriptionEditBtnText = 2131232088;
    public static final int telvoMexStepViewItem1Description;
    public static final int telvoMexStepViewItemLine;
    public static final int telvoMexStepViewItem1Arrow;
    public static final int telvoMexStepViewItem1ArrowImg;
    public static final int telvoMexStepViewItem1LineSeparate;

    // Life level step view 2
    public static final int telvoMexStepViewItem2Container = 2131232096;
    public static final int telvoMexStepViewItem2ContainerOpen;
    public static final int telvoMexStepViewItem2Label = 2131232105;
    public static final int telvoMexStepViewItem2Icon;
    public static final int telvoMexStepViewItem2Edit;
    public static final int telvoMexStepViewItem2EditImg;
    public static final int telvoMexStepViewItem2DescriptionEdit;
    public static final int telvoMexStepViewItem2DescriptionEditBtn;
    public static final int telvoMexStepViewItem2DescriptionEditBtnText = 2131232101;
    public static final int telvoMexStepViewItem2Description;
    public static final int telvoMexStepViewItem2Arrow;
    public static final int telvoMexStepViewItem2ArrowImg;
    public static final int telvoMexStepViewItem2LineSeparate;

    // Life level step view 3
    public static final int telvoMexStepViewItem3Container = 2131232109;
    public static final int telvoMexStepViewItem3ContainerOpen;
    public static final int telvoMexStepViewItem3Label = 2131232118;
    public static final int telvoMexStepViewItem3Icon;
    public static final int telvoMexStepViewItem3Edit;
    public static final int telvoMexStepViewItem3EditImg;
    public static final int telvoMexStepViewItem3DescriptionEdit;
    public static final int telvoMexStepViewItem3DescriptionEditBtn;
    public static final int telvoMexStepViewItem3DescriptionEditBtnText = 2131232114;
    public static final int telvoMexStepViewItem3Description;
    public static final int telvoMexStepViewItem3Arrow;
    public static final int telvoMexStepViewItem3ArrowImg;
    public static final int telvoMexStepViewItem3LineSeparate;

    // Life level step view 4
    public static final int telvoMexStepViewItem4Container = 2131232122;
    public static final int telvoMexStepViewItem4ContainerOpen;
    public static final int telvoMexStepViewItem4Label = 2131232131;
    public static final int telvoMexStepViewItem4Icon;
    public static final int telvoMexStepViewItem4Edit;
    public static final int telvoMexStepViewItem4EditImg;
    public static final int telvoMexStepViewItem4DescriptionEdit;
    public static final int telvoMexStepViewItem4DescriptionEditBtn;
    public static final int telvoMexStepViewItem4DescriptionEditBtnText = 2131232127;
    public static final int telvoMexStepViewItem4Description;
    public static final int telvoMexStepViewItem4Arrow;
    public static final int telvoMexStepViewItem4ArrowImg;
    public static final int telvoMexStepViewItem4LineSeparate;

    // Life level step view 5
    public static final int telvoMexStepViewItem5Container = 2131232135;
    public static final int telvoMexStepViewItem5ContainerOpen;
    public static final int telvoMexStepViewItem5Label = 2131232144;
    public static final int telvoMexStepViewItem5Icon;
    public static final int telvoMexStepViewItem5Edit;
    public static final int telvoMexStepViewItem5EditImg;
    public static final int telvoMexStepViewItem5DescriptionEdit;
    public static final int telvoMexStepViewItem5DescriptionEditBtn;
    public static final int telvoMexStepViewItem5DescriptionEditBtnText = 2131232140;
    public static final int telvoMexStepViewItem5Description;
    public static final int telvoMexStepViewItem5Arrow;
    public static final int telvoMexStepViewItem5ArrowImg;
    public static final int telvoMexStepViewItem5LineSeparate;

    // Life level step view 6
    public static final int telvoMexStepViewItem6Container = 2131232148;
    public static final int telvoMexStepViewItem6ContainerOpen;
    public static final int telvoMexStepViewItem6Label = 2131232157;
    public static final int telvoMexStepViewItem6Icon;
    public static final int telvoMexStepViewItem6Edit;
    public static final int telvoMexStepViewItem6EditImg;
    public static final int telvoMexStepViewItem6DescriptionEdit;
    public static final int telvoMexStepViewItem6DescriptionEditBtn;
    public static final int telvoMexStepViewItem6DescriptionEditBtnText = 2131232153;
    public static final int telvoMexStepViewItem6Description;
    public static final int telvoMexStepViewItem6Arrow;
    public static final int telvoMexStepViewItem6ArrowImg;
    public static final int telvoMexStepViewItem6LineSeparate;

    public static final int light = 2131232166;
    public static final int line1 = 2131232167;
    public static final int line3 = 2131232168;
    public static final int linear = 2131232169;
    public static final int listMode = 2131232170;
    public static final int list_item = 2131232171;

    // Loading views
    public static final int loadAlert;
    public static final int loadModalProgress = 2131232173;
    public static final int loadModalProgressCrystal = 2131232174;
    public static final int loadProgressContainer;
    public static final int loadProgressContainerError;
    public static final int loadProgressContainerErrorImg = 2131232177;
    public static final int loadProgressContainerErrorLabel = 2131232178;
    public static final int loadProgressContainerSavingSuccessful = 2131232179;
    public static final int loadProgressContainerSavingSuccessfulImg = 2131232180;
    public static final int loadProgressContainerSavingSuccessfulLabel = 2131232181;
    public static final int loadProgressContainerSuccessful;
    public static final int loadProgressContainerSuccessfulImg = 2131232183;
    public static final int loadProgressContainerSuccessfulLabel = 2131232184;
    public static final int loadTransitionModalContainer = 2131232185;

    // Login modal
    public static final int loginModalContainer;
    public static final int loginModalSplit;
    public static final int loginModalClose;
    public static final int loginModalName = 2131232194;
    public static final int loginModalGoogleContainer;
    public static final int loginModalGoogleIcon;
    public static final int loginModalGoogleLabel = 2131232193;
    public static final int loginModalFacebookContainer;
    public static final int loginModalFacebookIcon;
    public static final int loginModalFacebookLabel = 2131232190;

    public static final int loginStorageGoogleContainer;
    public static final int loginStorageGoogleIcon;
    public static final int loginStorageGoogleLabel = 2131232198;

    // lootboxes
    public static final int looboxCasket;
    public static final int looboxEmptyLabel;
    public static final int lootHeaderLabel = 2131232201;
    public static final int lootLabel;
    public static final int lootLeftAppend;
    public static final int lootRightAppend;
    public static final int lootboxBag = 2131232205;
    public static final int lootboxBanner;
    public static final int lootboxBtn = 2131232207;
    public static final int lootboxBtnContainer;
    public static final int lootboxBtnText = 2131232209;
    public static final int lootboxCarousel;
    public static final int lootboxContainer = 2131232211;
    public static final int lootboxFragment = 2131232212;
    public static final int lootboxGrid;
    public static final int lootboxLoadModalContainer;
    public static final int lootboxLoadModalCrystal;
    public static final int lootboxLoadModalProgress;

    // lootbox modal
    public static final int lootboxModalBanner;
    public static final int lootboxModalButtonContainer = 2131232218;
    public static final int lootboxModalClose;
    public static final int lootboxModalCoin1;
    public static final int lootboxModalCoin2;
    public static final int lootboxModalCoin3;
    public static final int lootboxModalCoin4;
    public static final int lootboxModalCoin5;
    public static final int lootboxModalCoin6;
    public static final int lootboxModalCoinBadge1;
    public static final int lootboxModalCoinBadge1Number;
    public static final int lootboxModalCoinBadge2;
    public static final int lootboxModalCoinBadge2Number;
    public static final int lootboxModalCoinBadge3;
    public static final int lootboxModalCoinBadge3Number;
    public static final int lootboxModalCoinBadge4;
    public static final int lootboxModalCoinBadge4Number;
    public static final int lootboxModalCoinBadge5;
    public static final int lootboxModalCoinBadge5Number;
    public static final int lootboxModalCoinBadge6;
    public static final int lootboxModalCoinBadge6Number;
    public static final int lootboxModalContainer;
    public static final int lootboxModalStone1;
    public static final int lootboxModalStone2;
    public static final int lootboxModalStone3;
    public static final int lootboxModalStone4;
    public static final int lootboxModalStone5;
    public static final int lootboxModalStone6;
    public static final int lootboxModalStoneBadge1;
    public static final int lootboxModalStoneBadge1Number;
    public static final int lootboxModalStoneBadge1NumberX = 2131232247;
    public static final int lootboxModalStoneBadge2;
    public static final int lootboxModalStoneBadge2Number;
    public static final int lootboxModalStoneBadge2NumberX = 2131232250;
    public static final int lootboxModalStoneBadge3;
    public static final int lootboxModalStoneBadge3Number;
    public static final int lootboxModalStoneBadge3NumberX = 2131232253;
    public static final int lootboxModalStoneBadge4;
    public static final int lootboxModalStoneBadge4Number;
    public static final int lootboxModalStoneBadge4NumberX = 2131232256;
    public static final int lootboxModalStoneBadge5;
    public static final int lootboxModalStoneBadge5Number;
    public static final int lootboxModalStoneBadge5NumberX = 2131232259;
    public static final int lootboxModalStoneBadge6;
    public static final int lootboxModalStoneBadge6Number;
    public static final int lootboxModalStoneBadge6NumberX = 2131232262;
    public static final int lootboxModalStoneContainer = 2131232263;
    public static final int lootboxModalStoneContainer1;
    public static final int lootboxModalStoneContainer2;
    public static final int lootboxModalStoneContainer3;
    public static final int lootboxModalStoneContainer4;
    public static final int lootboxModalStoneContainer5;
    public static final int lootboxModalStoneContainer6;
    public static final int lootboxModalStoneItemContainer1;
    public static final int lootboxModalStoneItemContainer2;
    public static final int lootboxModalStoneItemContainer3;
    public static final int lootboxModalStoneItemContainer4;
    public static final int lootboxModalStoneItemContainer5;
    public static final int lootboxModalStoneItemContainer6;
    public static final int lootboxModalStoneLabel1;
    public static final int lootboxModalStoneLabel1Text;
    public static final int lootboxModalStoneLabel2;
    public static final int lootboxModalStoneLabel2Text;
    public static final int lootboxModalStoneLabel3;
    public static final int lootboxModalStoneLabel3Text;
    public static final int lootboxModalStoneLabel4;
    public static final int lootboxModalStoneLabel4Text;
    public static final int lootboxModalStoneLabel5;
    public static final int lootboxModalStoneLabel5Text;
    public static final int lootboxModalStoneLabel6;
    public static final int lootboxModalStoneLabel6Text;
    public static final int lootboxModalStoneSmall1;
    public static final int lootboxModalStoneSmall2;
    public static final int lootboxModalStoneSmall3;
    public static final int lootboxModalStoneSmall4;
    public static final int lootboxModalStoneSmall5;
    public static final int lootboxModalStoneSmall6;

    // single blue lootbox
    public static final int lootboxSingleBlueBlock = 2131232296;
    public static final int lootboxSingleBlueLabel = 2131232303;
    public static final int lootboxSingleBlueLabelText = 2131232304;
    public static final int lootboxSingleBlueCounterBlock = 2131232301;
    public static final int lootboxSingleBlueCounterText = 2131232302;
    public static final int lootboxSingleBlueBagBlock = 2131232294;
    public static final int lootboxSingleBlueBagText = 2131232295;
    public static final int lootboxSingleBlueContent = 2131232300;
    public static final int lootboxSingleBlueBuyBlock = 2131232297;
    public static final int lootboxSingleBlueBuyIcon = 2131232298;
    public static final int lootboxSingleBlueBuyText = 2131232299;

    // single dark blue lootbox
    public static final int lootboxSingleDarkBlueBlock = 2131232307;
    public static final int lootboxSingleDarkBlueCounterBlock = 2131232312;
    public static final int lootboxSingleDarkBlueBagBlock = 2131232305;
    public static final int lootboxSingleDarkBlueBagText = 2131232306;
    public static final int lootboxSingleDarkBlueContent = 2131232311;
    public static final int lootboxSingleDarkBlueBuyBlock = 2131232308;
    public static final int lootboxSingleDarkBlueBuyIcon = 2131232309;
    public static final int lootboxSingleDarkBlueBuyText = 2131232310;
}
