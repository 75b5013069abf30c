// Plain stand-in for the web3 provider script that the DApp browser injects (R.raw.trust_min).
// window.ethereum answers eth_chainId and eth_accounts itself and asks the app for accounts through
// window._tw_.postMessage; the app answers through sendResponse. Computing EIP-712 digests for
// typed-data signing is not part of the stand-in, so signing requests are refused.
(function () {
  function Provider(config) {
    this.chainId = config.chainId;
    this.rpcUrl = config.rpcUrl;
    this.isDebug = config.isDebug;
    this.address = null;
    this.callbacks = {};
    this.nextId = 1;
  }
  Provider.prototype.setAddress = function (address) {
    this.address = address ? String(address).toLowerCase() : null;
  };
  Provider.prototype.request = function (args) {
    switch (args.method) {
      case 'eth_chainId':
        return Promise.resolve('0x' + Number(this.chainId).toString(16));
      case 'eth_accounts':
        return Promise.resolve(this.address ? [this.address] : []);
      case 'eth_requestAccounts':
        return this.post('requestAccounts', {});
      default:
        return Promise.reject(new Error('Unsupported method: ' + args.method));
    }
  };
  Provider.prototype.enable = function () {
    return this.request({method: 'eth_requestAccounts'});
  };
  Provider.prototype.post = function (name, object) {
    var self = this, id = this.nextId++;
    return new Promise(function (resolve) {
      self.callbacks[id] = resolve;
      window.trustwallet.postMessage({name: name, id: id, object: object});
    });
  };
  Provider.prototype.sendResponse = function (id, result) {
    var resolve = this.callbacks[id];
    if (!resolve) return;
    delete this.callbacks[id];
    if (Array.isArray(result) && result.length) this.setAddress(result[0]);
    resolve(result);
  };
  function Web3(provider) {
    this.currentProvider = provider;
  }
  window.trustwallet = {Provider: Provider, Web3: Web3, postMessage: function () {}};
})();
