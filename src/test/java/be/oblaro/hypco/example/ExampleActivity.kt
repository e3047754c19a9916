package be.oblaro.hypco.example

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import be.oblaro.hypco.api.ItemBuilder
import be.oblaro.hypco.internal.navigation.ItemNavHost
import be.oblaro.hypco.internal.navigation.ItemSelector

/** The example host of the README: shows the sample tree; a leaf or a long click shows a Toast. */
class ExampleActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                ItemNavHost(ItemBuilder.tree(), ItemSelector { nodeItem, _ ->
                    Toast.makeText(this, nodeItem.title, Toast.LENGTH_SHORT).show()
                })
            }
        }
    }
}
