package features

import configuration.AccountType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import wo.GetConfiguration

/** The tutors' e-mails are asked for in school libraries only. */
class TutorsFeatureFlags : KoinComponent {

    fun isEnabled(): Boolean = GetConfiguration(get()).execute()?.clientInfo?.type == AccountType.SCHOOL.name
}
