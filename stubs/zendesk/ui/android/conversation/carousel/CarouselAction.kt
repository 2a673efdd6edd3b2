// Stand-in for Zendesk's CarouselAction: a carousel button's text and what a tap on it does.
package zendesk.ui.android.conversation.carousel

class CarouselAction(val text: String, val clickListener: (CarouselAction) -> Unit)
