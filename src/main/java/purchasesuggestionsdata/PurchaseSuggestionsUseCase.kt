package purchasesuggestionsdata

import datasource.DataSource

class PurchaseSuggestionsUseCase(private val dataSource: DataSource)
