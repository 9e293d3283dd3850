package purchasesuggestions

import velvitro.reader.main.BaseActivity

class PurchaseSuggestionsActivity : BaseActivity()
