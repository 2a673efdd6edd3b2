/*
 * Maps the region "type" strings that a server-driven screen sends onto enum constants, so region
 * builders can branch on a constant instead of a raw string.
 */
package com.jalnolor

/** Kinds of region in a server-driven screen; value is the "type" the server sends. */
enum class RegionType {
    ActionArrowButton, ActionButton, AppVersionLabel, ArrowBareButton, ArrowTextButton, Attachment,
    AudioWalkThrough, Banner, BannerCard, BannerSection, BareButton, BottomCheckbox, BulletedList,
    Button, Camera, ConfettiCelebration, Description, DescriptionCenter, Divider, DocumentRow,
    DocumentSection, DocumentStepRow, DropdownSection, Icon, IconBannerCardLayout,
    IconHeaderSection, IconLeft, IconSection, IconText, Image, InputField, IntelyBadge, NavBar,
    None, OpenShifts, OrderedList, Padding, PagerDots, Paragraph, Pdf, PillsSection, ProfileImage,
    ProgressBar, ProgressSection, ReleasedShiftsLayout, ReuploadSection, SectionStepHeader,
    SelfSizingLabel, ShadowDivider, SideMenuHeader, SideMenuItem, Signature, SignatureView,
    SizedIcon, Spacer, SparklesHeaderText, StatusSection, StepCompleted, StepCurrent,
    StepIncomplete, StepProgressBar, StepSection, StickyHeader, StickyHeaderSection, Subtitle,
    SubtitleCenter, TabBar, Title, TitleCenter, TitledDivider, VerticalLayoutLight;

    /**
     * The wire value is the constant name with only its first letter lowercased, so
     * IconBannerCardLayout matches "iconBannerCardLayout" and the rest keeps its capitals.
     */
    val value: String = name.replaceFirstChar { it.lowercaseChar() }

    companion object {
        /**
         * This is a linear, case-sensitive scan. An unknown or null type gives null, not None, so
         * callers must handle null themselves.
         */
        fun fromValue(value: String?): RegionType? = values().firstOrNull { it.value == value }
    }
}
