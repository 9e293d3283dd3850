package kf

/** The configuration the app keeps for the signed-in patron's library. */
typealias UserConfiguration = configuration.AbsConfiguration
