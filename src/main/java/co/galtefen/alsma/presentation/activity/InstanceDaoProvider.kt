package co.galtefen.alsma.presentation.activity

import co.galtefen.alsma.data.database.SynergyDatabase
import co.galtefen.alsma.data.database.instance.dao.InstanceDao

/**
 * Lambda that gets the instance DAO from the given app database.
 */
val instanceDaoProvider = { appDb: SynergyDatabase ->
  appDb.instanceDao()
}
