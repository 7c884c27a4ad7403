// Replacement for TabooLib's @SubscribeEvent: the method listens to its parameter's event class.
package top.telsavan.panlingcore.taboolib.common.platform.event

annotation class SubscribeEvent
